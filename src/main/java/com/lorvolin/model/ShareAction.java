/*
 * Share actions with codes 0 and 1, indexed into a lookup map at class load.
 */
package com.lorvolin.model;

import java.util.HashMap;
import java.util.Map;

public enum ShareAction {
	FACEBOOK_LIKE(0),
	RATE(1);
	
	private final int value;
	private static final Map<Integer, ShareAction> _map = new HashMap<Integer, ShareAction>();
	private static final int size;
	
	private ShareAction(int value){
		this.value = value;
	}
	
	/**
	 * from(2), or any negative code, returns null.
	 */
	public static ShareAction from(int key){
		return _map.get(key);
	}
	
	public int getValue(){
		return value;
	}
	
	public static int GetSize(){
		return size;
	}
	
	static{
		ShareAction[] items = values();
		for(ShareAction item: items)
			_map.put(item.value, item);
		
		// Two here, matching the constant count.
		size = _map.size();
	}
}
