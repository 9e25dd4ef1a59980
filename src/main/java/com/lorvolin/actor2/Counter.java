package com.lorvolin.actor2;

/**
 * getCount and setCount act on one total, and setCountAt sets a value at an index.
 */
public interface Counter{
	public void setCount(int value);
	public int getCount();
	public void setCountAt(int index, int value);
	
}
