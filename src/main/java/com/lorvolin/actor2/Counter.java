package com.lorvolin.actor2;

/**
 * getCurrentId and bind(int) act on one current id, and bind(int,int) sets a value at an index.
 */
public interface Counter{
	public void bind(int value);
	public int getCurrentId();
	public void bind(int index, int value);
	
}
