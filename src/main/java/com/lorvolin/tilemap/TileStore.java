/*
 * Contract for integer-keyed Attributes storage. COUNT is implicitly public static final, so all
 * implementations and instances share one map.
 */
package com.lorvolin.tilemap;

import com.lorvolin.api.Attributes;
import com.lorvolin.spec.RegionEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface TileStore{
	static Map<Integer,Attributes> COUNT = new HashMap<Integer, Attributes>();
	int count();
	
	int indexOf(Attributes value);
	
	void put(int index, Attributes value);
	
	void load(ArrayList<RegionEntry> items);
	
	Attributes getItem(int index);
}
