/*
 * Maps each action constant to a fixed int code and back; From looks the code up in a map filled
 * once when the enum loads.
 */
package com.lorvolin.objects;

import java.util.HashMap;

public enum ActionType {
	NONE(0),
	BREAK(1),
	JUMP(2),
	FLY(3);
	
	private final int value;
	private static HashMap<Integer, ActionType> _map = new HashMap<Integer, ActionType>();
	
	static {
		for (ActionType legEnum : ActionType.values())
		    _map.put(legEnum.GetValue(), legEnum);
	}
	
	private ActionType(int Value) {
	    value = Value;
	}
	public int GetValue() {
		return value;
	}
	
	/**
	 * Returns null for a code with no constant, such as From(7).
	 */
	public static ActionType From(int i)
	{
	    return _map.get(i);
	} 

}
