/*
 * Game score stages run from 0 through 15, 30, 40 and advantage to won, numbered 0 to 5. From
 * looks a number up in a map filled at class load and returns null outside 0 to 5.
 */
package com.lorvolin.match;

import java.util.HashMap;
import java.util.Map;

public enum GamePoint 
{
	T_0(0),
	T_15(1),
	T_30(2),
	T_40(3),
	T_ADV(4),
	T_WON(5);
	
	private final int value;
	
	//Integration map
	private static final Map<Integer, GamePoint> _map = new HashMap<Integer, GamePoint>();
	
		static
		{
			for(final GamePoint enumObject : GamePoint.values())
			{
				_map.put(enumObject.GetValue(), enumObject);
			}
		}
		
		 GamePoint(int v)
		{
			value = v;
		}
		
	    public static GamePoint From(final int value)
	    {
	            return _map.get(value);
	    }
	    
	   public int GetValue()
	    {
	           return value;
	    }

}
