/*
 * Keeps longs in descending order and tracks a cursor index, where -1 means before the first
 * element. seek places the cursor with a binary search, moveBelow walks it toward the front past
 * smaller values, and getOffsetIndex reports it shifted by 2.
 */
package com.lorvolin.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ReverseLongList {

	ArrayList<Long> values;
	boolean loaded;
	int index;
	Comparator<Long> order;
	
	public ReverseLongList(){
		this.values = new ArrayList<Long>();
		this.order = Collections.reverseOrder();
		this.index = -1;
		this.loaded = false;
	}
	
	public int getOffsetIndex(){
		return this.index + 2;
	}
	
	public void seek(long value)
	{
		this.index = this.findIndex(value);
	}
	
	public void add(Long value)
	{
		this.values.add(value);
		Collections.sort(this.values, this.order);
	}
	
	/**
	 * The list is adopted rather than copied, and it is sorted only when sorted is true; loaded
	 * becomes true either way.
	 */
	public void setValues(ArrayList<Long> values, boolean sorted)
	{
		this.values = values;
		if(sorted)
			Collections.sort(this.values, this.order);
		this.loaded = true;
	}
	
	public boolean isLoaded()
	{
		return this.loaded;
	}
	
	/**
	 * Example: with values [50, 40, 30] and the cursor at 2, moveBelow(45) steps to 1, then 0, and
	 * returns true; a cursor at -1 returns false without moving.
	 */
	public boolean moveBelow(long value)
	{
		boolean shifted = false;
		if(index > -1){
			while(index > -1 && this.stepDown(value)){
				shifted = true;
			}
		}
		return shifted;
	}
	
	public void markUnloaded()
	{
		this.loaded = false;
	}
	
	boolean stepDown(long lower){
		
		if(values.get(index) < lower){
			index -= 1;
			return true;
		}
		return false;
	}
	
	/**
	 * Requires a non-empty list. Example with [50, 40, 30, 20, 10]: 35 narrows to mid 1 and
	 * returns 1 (40), 45 returns 0 (50), 5 returns 4 and 60 returns -1.
	 */
	int findIndex(long compareValue)
	{
		int start = 0;
		int end = values.size()-1;
		int mid = end / 2;
		int next;
		if(compareValue < this.values.get(this.values.size() - 1))
			return this.values.size() - 1;
		
		if(compareValue > this.values.get(0))
			return -1;
		
		while(end - start > 1)
		{
			if(compareValue > this.values.get(mid))
			{
				next = (start + mid)/2;
				int diff = mid - start;
				if(diff == 1){
					return start;
				}
				end = mid;
				mid = next;
				
			}
			else
			{
				next = (end + mid)/2;
				int diff = end - mid;
				if(diff == 1){
					return mid;
				}
				start = mid;
				mid = next;
			}
		}
		// Lists of one or two elements skip the loop, so start is the answer
		return start;
	}
	
}
