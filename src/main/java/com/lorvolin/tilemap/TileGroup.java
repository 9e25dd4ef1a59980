/*
 * Ordered list of RegionEntry records that is read by index with wraparound.
 */
package com.lorvolin.tilemap;

import com.lorvolin.spec.RegionEntry;

import java.util.ArrayList;

public class TileGroup{
	ArrayList<RegionEntry> items;
	
	public TileGroup(){
		items = new ArrayList<RegionEntry>();
	}
	
	public int size(){
		return items.size();
	}
	
	public RegionEntry getItemAt(int index){
		// The index wraps by modulo: with 3 items, index 7 reads item 1. An empty group makes the
		// modulo throw ArithmeticException.
		return items.get(index % this.size());
	}
	
	/**
	 * use to add items to group
	 */
	public void addItem(RegionEntry entry){
		items.add(entry);
	}
	
}
