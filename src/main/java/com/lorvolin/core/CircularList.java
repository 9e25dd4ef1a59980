/*
 * An ArrayList whose get maps index -1 to the last element and index size() to the first, so with
 * three elements get(-1) returns element 2 and get(3) returns element 0.
 */
package com.lorvolin.core;

import java.util.ArrayList;

public class CircularList<E> extends ArrayList<E>
{
	private static final long serialVersionUID = 6897021784439208663L;

	@Override
	public E get(int index)
	{
		if (index == -1)
		{
			index = size()-1;
		}
		else if (index == size())
		{
			index = 0;
		}
		
		return super.get(index);
	}
	
	
	
}
