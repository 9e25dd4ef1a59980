package com.lorvolin.core;

public class Slot
{
	boolean armed;
	int threshold;
	int elapsed;
	int index;
	int[] hits;
	/**
	 * One counter per hit kind. hit indexes the array directly, so valid kinds run from 0 to hits
	 * - 1.
	 */
	public Slot(int index,int hits)
	{
		this.index = index;
		this.hits = new int[hits];
		armed = false;
	}
	// true while the slot is claimed
	public boolean isArmed()
	{
		return armed;
	}
	// clears the hits and elapsed ticks and sets a new threshold
	public void reset(int threshold)
	{
		for (int i=0;i<hits.length;i++)
		{
			hits[i]=0;
		}
		armed = false;
		this.threshold = threshold;
		elapsed = 0;
	}
	
	public void arm()
	{
		armed = true;
	}
	public void hit(int spell)
	{
		hits[spell]++;
	}
	public void disarm()
	{
		armed = false;
	}
	// returns true if any of the first hitsTotal kinds has been hit
	public boolean hasHitBefore(int hitsTotal)
	{
		for (int i=0;i<hitsTotal;i++)
		{
			if(this.hits[i] > 0)
				return true;
		}
		return false;
	}
	public void tick()
	{
		elapsed++;
	}
	/**
	 * True only while armed. With threshold 3 it turns true on the third tick after reset; a
	 * threshold of 0 is reached at once.
	 */
	public boolean isReached()
	{
		return armed && this.elapsed >= this.threshold;
	}
}
