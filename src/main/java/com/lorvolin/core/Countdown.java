/*
 * Counts a float down by each tick's dt and reports whether any time remains.
 */
package com.lorvolin.core;

public class Countdown
{
	float remaining;
	
	public void setRemaining(float value)
	{
		this.remaining = value;
	}
	
	public boolean tick(float dt)
	{
		remaining-=dt;
		return remaining > 0;
	}
	
	
	
}
