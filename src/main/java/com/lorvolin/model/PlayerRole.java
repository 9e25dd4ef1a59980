/*
 * Player roles with codes 0 and 1; the static block indexes them by code and records the count.
 */
package com.lorvolin.model;

import java.util.HashMap;
import java.util.Map;

// The roles that the player can play in the game
public enum PlayerRole {
	PLAYER(0), DEVELOPER(1);
	
	final int value;
	static Map<Integer, PlayerRole> _map = new HashMap<Integer, PlayerRole>();
	
	final static int size;
	
	private PlayerRole(int value){
		this.value = value;
	}
	
	public final int GetValue(){
		return value;
	}
	
	public static int GetSize(){
		return size;
	}
	
	static{
		for(PlayerRole role: values()) 
	        _map.put(role.GetValue(), role);
		
		// There are two distinct codes, so GetSize returns 2.
		size = _map.size();
	}
}
