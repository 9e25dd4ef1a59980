package com.lorvolin.core;

public class CountdownTimer 
{
	long remaining;
	long duration;
	boolean running;
	
	public CountdownTimer()
	{
		this.duration = 0;
		this.remaining = 0;
	}
	
	public void setDuration(long duration)
	{
		this.duration = duration;
	}
		
	/**
	 * A true result does not mean that the timer has expired, it just means that 
	 * a remaining time has been set since the last stop.
	 */
	public boolean isRunning()
	{
		return this.running;
	}
	
	public void stop()
	{
		this.running = false;
	}
	
	/**
	 * Clamps into 0..duration. A duration of 0 or less means no upper cap. Every call marks the
	 * timer running, even at 0.
	 */
	public void setRemaining(long remaining)
	{
		this.remaining = remaining;

		if ((this.duration > 0) 
		&& (this.remaining > this.duration))
			this.remaining = this.duration;
		
		if (this.remaining < 0)
			this.remaining = 0;

		this.running = true;
	}
	
	public long getDuration()
	{
		return this.duration;
	}
	
	public void addTime(long time)
	{
		// Adds first, then re-clamps: duration 10, remaining 8 and addTime(5) end at 10.
		this.remaining += time;
		this.setRemaining(this.remaining);
	}
	
	public long getRemaining()
	{
		return this.remaining;
	}
	
	public void subtractTime(long time)
	{
		this.remaining -= time;
		this.setRemaining(this.remaining);
	}
	
	public void restart()
	{
		// Neither clamps nor sets running.
		this.remaining = this.duration;
	}
	
	public void increment()
	{
		this.addTime(1);
	}
	
	public void decrement()
	{
		this.subtractTime(1);
	}
}
