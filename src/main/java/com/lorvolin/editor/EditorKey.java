/*
 * Maps each editor command to a keycode and a toolbar button slot, and offers a reverse lookup
 * from keycode to command.
 */
package com.lorvolin.editor;

import java.util.HashMap;
import java.util.Map;

/**
 * Editor commands, each with its keycode and toolbar button index
 */
public enum EditorKey {
	ACTIVATEKEY(33,0), 
	ADDKEY(29,1), 
	CLEARKEY(31,2), 
	SAVEKEY(47,3), 
	DELETEKEY(32,4),
	MOVEKEY(41,5),
	GRIDKEY(35,6),
	OBJECTKEY(43,7),
	CHANGEGRID(44,8),
	ANGLEPLUS(56,9),
	ANGLEMINUS(55,10),
	PAGEDOWN(53,11),
	PAGEUP(49,12),
	FUSEKEY(34,13),
	RESULTKEY(46,14),	 
	WIDTHALIGNKEY(51,15),
	HEIGHTALIGNKEY(36,16),
	GRIDIFYKEY(61,17),
	PERPENDICULAR_ADD(59,18),
	COLLECT_OBJECTS(129,19),
	COPYPASTE(50,20),
	EDGEKEY(40,21),
	LEFTKEY(21,22), 
	RIGHTKEY(22,23), 
	UPKEY(19,24), 
	DOWNKEY(20,25);
	
    /**
     * Built once from all constants; a repeated keycode would overwrite its earlier entry.
     */
    private static final Map<Integer, EditorKey> _map = new HashMap<Integer, EditorKey>();
    static { for (EditorKey type : EditorKey.values()) _map.put(type.value, type); }
    private static final int size;
	static{
		 
		// Runs after the map is filled, so size counts distinct keycodes, 26 here. That size sets
		// the length of ToolbarView's button array, covering indices 0 to 25.
		size = _map.size();
		
	}
    private final int value;
    private final int index;
    
    EditorKey(int v, int i) {
      value = v;
      index = i;
    }
    
    public static int GetSize() {
		return size;
	}
    
    /**
     * Returns null for any keycode that no constant uses.
     */
    public static EditorKey from(int value) { 	return _map.get(value); }
    
    public int GetIndex(){
    	return index;
    }

	public int getValue() {
		return value;
	}
	
}
