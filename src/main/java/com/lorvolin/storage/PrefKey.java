/*
 * Preference keys with codes 0 and 1, plus a code-to-constant map built when the class
 * initializes.
 */
package com.lorvolin.storage;

import java.util.HashMap;
import java.util.Map;

public enum PrefKey {
	PLAYERNAME(0),
	LEVELS(1);
	
	final int value;
	static Map<Integer, PrefKey> _map = new HashMap<Integer, PrefKey>();
	
	final static int size;
	
	private PrefKey(int value){
		this.value = value;
	}
	
	public final int GetValue(){
		return value;
	}
	
	/**
	 * Returns null for any code other than 0 or 1.
	 */
	public static PrefKey From(int code){
		return _map.get(code);
	}
	
	public static final int GetSize(){
		return size;
	}
	
	static{
		for(PrefKey key: values()) 
	        _map.put(key.GetValue(), key);
		
		size = _map.size();
	}
}
