/*
 * Maps keycodes 7 to 16, the ones Editor accepts as digits, to the strings 0 to 9, and also maps
 * 29 to a.
 */
package com.lorvolin.editor;

import java.util.HashMap;

public class KeyNames{

	static HashMap<Integer,String> keyNames;
	
	/**
	 * Returns null for unmapped codes, and throws if initKeyNames has not run yet.
	 */
	public static String getKeyName(int keyCode) {
		return keyNames.get(keyCode);
	}
	
	public static void initKeyNames() {

		keyNames = new HashMap<Integer, String>();
		
		keyNames.put(29,"a");
		
		keyNames.put(7,"0");
		keyNames.put(8,"1");
		keyNames.put(9,"2");
		keyNames.put(10,"3");
		keyNames.put(11,"4");
		keyNames.put(12,"5");
		keyNames.put(13,"6");
		keyNames.put(14,"7");
		keyNames.put(15,"8");
		keyNames.put(16,"9");
		 
	}
	
}
