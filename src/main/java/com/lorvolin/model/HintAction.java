/*
 * Hint commands with numeric codes and a code-to-constant lookup that is filled when the class
 * initializes.
 */
package com.lorvolin.model;

import java.util.HashMap;
import java.util.Map;

public enum HintAction {
	NONE(-1),
	CHECKSTEP(1),
	SHOWLETTER(2),
	SHOWWORD(3),
	SHOWALL(4),
	HIDEALL(5),
	BACK(6),
	QUIT(7);
	
	private final int value;
	private static final Map<Integer, HintAction> _map = new HashMap<Integer, HintAction>();
	private static final int size;
	
	private HintAction(int value){
		this.value = value;
	}
	
	/**
	 * Codes run -1, then 1..7, so from(0) or any other gap returns null.
	 */
	public static HintAction from(int key){
		return _map.get(key);
	}
	
	public int getValue(){
		return value;
	}
	
	/**
	 * Returns 8, counted from the map.
	 */
	public static int GetSize(){
		return size;
	}
	
	static{
		HintAction[] items = HintAction.values();
		for(HintAction item: items)
			_map.put(item.value, item);
		
		size = _map.size();
	}
}
