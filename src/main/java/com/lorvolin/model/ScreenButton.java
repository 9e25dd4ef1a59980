/*
 * Screen buttons with consecutive codes 0..9 and a static code-to-constant map for From lookups.
 */
package com.lorvolin.model;

import java.util.HashMap;
import java.util.Map;

public enum ScreenButton {
	START(0),
	FINISH(1),
	EXIT(2),
	REPLAY(3),
	THREESTAR(4),
	TWOSTAR(5),
	NEXT(6),
	RATING(7),
	FBLIKE(8),
	LEVEL(9);
	
	private final int value;
	static final Map<Integer, ScreenButton> _map = new HashMap<Integer, ScreenButton>();
	
	ScreenButton(int value){
		this.value = value;
	}
	
	/**
	 * Returns null for codes outside 0..9; this enum has no size accessor.
	 */
	public final static ScreenButton From(int key){
		return _map.get(key);
	}
	
	public final int GetValue(){
		return value;
	}
	
	static{
		ScreenButton[] items = values();
		for(ScreenButton item: items)
			_map.put(item.GetValue(), item);
	}
}
