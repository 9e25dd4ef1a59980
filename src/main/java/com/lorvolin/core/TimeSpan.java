/*
 * Plain pair of public long bounds, start and end, both starting at 0.
 */
package com.lorvolin.core;

public class TimeSpan {
	
	public long start;
	public long end;

	public TimeSpan() {

	}

}
