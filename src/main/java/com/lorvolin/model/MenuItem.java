/*
 * Menu and screen element identifiers with sparse numeric codes, plus a lookup from code to
 * constant that is filled once at class load.
 */
package com.lorvolin.model;

import java.util.HashMap;
import java.util.Map;

public enum MenuItem {
	PLAY(1),
	NEXT(2),
	EXIT(3),
	RATING(4),
	FBLIKE(5),
	COINICON(6),
	COINVALUE(7),
	COINBESTICON(8),
	COINBESTVALUE(9),
	DISTANCEICON(10),
	DISTANCEVALUE(11),
	DISTANCEBESTICON(12),
	DISTANCEBESTVALUE(13),
	COMBOICON(14),
	COMBOVALUE(15),
	COMBOBESTICON(16),
	COMBOBESTVALUE(17),
	MEDALVALUE(18),
	HEADERMESSAGE(20),
	ACHIEVEMENT(25),
	BESTSCORES(26),
	UPGRADES(27),
	CARS(28),
	SHARE(29),
	HIGHSCORE(30),
	STORE(31),
	WORLDSCORE(32),
	LEFT(35),
	RIGHT(36),
	CARIMAGE(40),
	UPGRADEIMAGE(41),
	BUYICON(42),
	SUBMITSCORE(43),
	SUBMITFBSCORE(44),
	SUBMITTWITTERSCORE(45),
	BACK(46),
	HELP(47);
	
	private final int value;
	private static Map<Integer, MenuItem> _map = new HashMap<Integer, MenuItem>();
	private final static int size;
	
	MenuItem(int value){
		this.value = value;
	}
	
	public int GetValue(){
		return value;
	}
	
	/**
	 * Codes have gaps, such as 19, 21 to 24 and 37 to 39, so From returns null for them.
	 */
	public static MenuItem From(int key) {
		return _map.get(key);
	}
	
	public static int GetSize(){
		return size;
	}
	
	static{
		for(MenuItem item: values())
			_map.put(item.GetValue(), item);
		
		// There are 37 entries while the highest code is 47, so size cannot serve as a code bound.
		size = _map.size();
	}
}
