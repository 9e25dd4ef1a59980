/*
 * Identifies up to four players by the numbers 1 to 4. A map filled at class load lets From turn a
 * number back into its constant, returning null for any other number, and GetSize reports the
 * count, 4.
 */
package com.lorvolin.match;

import java.util.HashMap;
import java.util.Map;

public enum PlayerId
{
	
	 PLAYER1 (1),
	 PLAYER2(2),
	 PLAYER3(3),
	 PLAYER4(4);
	 
	
	private final int value;
	
	//Integration map
	private static Map<Integer, PlayerId> _map = new HashMap<Integer, PlayerId>();
	static
	{
		for(final PlayerId enumObject : PlayerId.values())
		{
			_map.put(enumObject.GetValue(), enumObject);
		}
		 _size = _map.size();
	}
	
	
	PlayerId(int v)
	{
		
		value = v;
		
	}
	
    public static final PlayerId From(final int value)
    {
            return _map.get(value);
    }
	
    private static final int _size;
    
   public static int GetSize()
    {
           return _size;
    }
	
	public final int GetValue()
	{
		return value;
	}
	
	

}
