/*
 * Save categories with codes 0 and 1; PreferenceStore uses GetValue as an index into its file
 * array and GetSize as that array's length.
 */
package com.lorvolin.storage;

import java.util.HashMap;
import java.util.Map;

// Category of data the player can save
public enum DataSection {
	PLAYERINFO(0),
	LEVELDATA(1);
	
	final int value;
	static Map<Integer, PrefKey> _map = new HashMap<Integer, PrefKey>();
	
	final static int size;
	
	private DataSection(int value){
		this.value = value;
	}
	
	/**
	 * Must stay below GetSize(), or PreferenceStore indexing throws.
	 */
	public final int GetValue(){
		return value;
	}
	
	public static PrefKey From(int code){
		return _map.get(code);
	}
	
	public static final int GetSize(){
		return size;
	}
	
	static{
		for(PrefKey key: PrefKey.values()) 
	        _map.put(key.GetValue(), key);
		
		size = _map.size();
	}
}
