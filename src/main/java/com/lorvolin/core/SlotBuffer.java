package com.lorvolin.core;

/**
 * Fixed pool of slots sized at construction. A cursor walks the pool from 0, and tick reports
 * whether the cursor still indexes a slot.
 */
public abstract class SlotBuffer
{
	protected int cursor=0;
	Slot[] slots;
	public SlotBuffer(int count ,int hits)
	{
		slots = new Slot[count];
		for (int i=0;i<slots.length;i++)
		{
			slots[i]=new Slot(i, hits);
		}
	}
	// elapsed ticks of the slot under the cursor
	public int isArmed()
	{
		return slots[cursor].elapsed;
	}
	// advances the elapsed ticks of a slot
	public void reset(int slot)
	{
		slots[slot].tick();
	}
	// counts a hit of the given kind on a slot
	// @param object - the hit kind
	public void recordHit(int slot,int object)
	{
		slots[slot].hit(object);	
	}
	public int arm()
	{
		return slots[cursor].threshold;
	}
	// checks whether the slot under the cursor has a hit among the first kinds
	public boolean hit(int threshold)
	{
		return slots[cursor].hasHitBefore(threshold);
	}
	// claims a free slot and returns its index, or -1 if none is free
	public int hasHitBefore(int units_hitting)
	{
		for (int i=0;i<slots.length;i++)
		{
			// find next available
			if(slots[i].isArmed() == false)
			{
				// Slot.reset clears armed, so arm must come after it. Otherwise the slot would
				// still look free and be handed out again.
				slots[i].reset(units_hitting);
				slots[i].arm();
				return i;
			}
		}
		return -1;
	}
	public void disarm()
	{
		cursor=0;
	}
	/**
	 * isReached advances the cursor and disarm puts it back to 0, so callers loop while this is
	 * true.
	 */
	public boolean tick()
	{
		return cursor < slots.length;
	}
	public void isReached()
	{
		cursor++;
	}
	public boolean isReady()
	{
		return slots[cursor].isReached();
	}
	public void disarm2()
	{
		slots[cursor].disarm();
	}
	public void releaseAll() 
	{
		for (int i=0;i<slots.length;i++)
		{
			if(slots[i].isArmed())
			{
				
			}
		}
	}
}
