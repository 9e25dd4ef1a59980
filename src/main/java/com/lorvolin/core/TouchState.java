/*
 * Lists touch phases with integer codes 0 to 3, plus a static map from each code back to its
 * constant, built once when the enum class loads.
 */
package com.lorvolin.core;

import java.util.HashMap;
import java.util.Map;

public enum TouchState
{
	NO_TOUCH(0),
	TOUCH_START(1),
	TOUCH_DRAG(2),
	TOUCH_END(3);
	public final int value;
	
	private TouchState(int val)
	{
		this.value = val;
	}
	
	private static final Map<Integer, TouchState> _map = new HashMap<Integer, TouchState>();
	public static final int size;
  static {
      for (TouchState touchstate : values())
          _map.put(touchstate.value, touchstate);
      
  size = _map.size();
  }

  public static int GetSize()
  {
  	return size;
  }
  
  /**
   * Returns null for a code with no matching constant, as HashMap.get does for a missing key.
   */
  public static TouchState from(int name){
      return _map.get(name);
  }
  
  public int GetValue()
  {
  	return value;
  
  }
	
}
