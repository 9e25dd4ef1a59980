/*
 * Lists court target areas for open play and for serves, each tagged with a number from 1 to 26. A
 * static map built when the enum loads turns a number back into its constant, and GetSize reports
 * how many entries that map holds.
 */
package com.lorvolin.ai;

import java.util.HashMap;
import java.util.Map;

public enum ShotTarget 
{

 LEFT_CORNER_BASELINE(1),
 RIGHT_CORNER_BASELINE(2),
 
 LEFT_TRAMLINE(3),
 RIGHT_TRAMLINE(4),
 
 
 LEFT_CENTER_BASELINE(5),
 RIGHT_CENTER_BASELINE(6),
 CENTER_BASELINE(7),
 
 
 LEFT_CENTER_NET(8),
 RIGHT_CENTER_NET(9),


 

 
 LEFT_CORNER_NET(10),
 RIGHT_CORNER_NET(11),
 BASELINE(12),
 NET(13),
 SAFE(14),
 LEFT_SAFE(15),
 RIGHT_SAFE(16),

 //Might need new enums so only a few of these are targets
 //Expand further 
 SERVE_LEFT_SAFE(17),
 SERVE_LEFT_CORNER(18),
 SERVE_LEFT_DEEP(19),
 SERVE_LEFT_T(20),
 SERVE_LEFT_SHORT(21),
 SERVE_RIGHT_SAFE(22),
 SERVE_RIGHT_CORNER(23),
 SERVE_RIGHT_DEEP(24),
 SERVE_RIGHT_T(25),
 SERVE_RIGHT_SHORT(26),
 ;
 
	
	private final int value;
	
	//Integration map
	private static Map<Integer, ShotTarget> _map = new HashMap<Integer, ShotTarget>();
	/**
	 * Runs after all constants exist, so values() is complete. Every number is distinct, so size
	 * ends as 26, and From returns null for any other number, such as 0.
	 */
	static
	{
		for(final ShotTarget enumObject : ShotTarget.values())
		{
			_map.put(enumObject.GetValue(), enumObject);
		}
		 size = _map.size();
	}
	
	
	ShotTarget(int v)
	{
		
		value = v;
		
	}
	
    public static ShotTarget From(final int value)
    {
            return _map.get(value);
    }
	
    private static final int size;
    
   public static final int GetSize()
    {
           return size;
    }
	
	public int GetValue()
	{
		return value;
	}
}
