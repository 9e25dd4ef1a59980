package com.lorvolin.core;

import java.util.HashMap;

/*
 *  Use this class to track max item counters.
 */
public class CounterMap {

	/* The keys refer to the item id. */
	HashMap<Integer, Integer> limits;
	/**
	 * Both maps are keyed by item id. counts holds only ids that were consumed, given back or
	 * reset.
	 */
	HashMap<Integer, Integer> counts;

	public CounterMap()
	{
		this.limits = new HashMap<Integer, Integer>();
		this.counts = new HashMap<Integer, Integer>();
	}

	/* Returns the limit for a key, or -1 if none is set. */
	public int getLimit(int key)
	{
		int result = -1;

		if (this.limits.containsKey(key)) 
		{
			result = this.limits.get(key);
		}

		return result;
	}

	/* Removes all limits and counts. */
	public void clear() 
	{
		this.clearCounts();
		this.clearLimits();
	}

	/* Defines a max for a specific item id. */
	public void setLimit(int key, int limit) 
	{
		this.limits.put(key, limit);
	}
	
	/* Removes all the count values, equivalent to starting over. */
	public void clearCounts() 
	{
		this.counts.clear();
	}

	/**
	 * Attempts to take an item from its stack using the item id.
	 * Returns true and counts the item if a limit is set for this id
	 * and not yet exceeded, otherwise returns false.
	 */
	public boolean tryConsume(int key) 
	{
		// A missing count starts at 0. The new count is stored only if it stays within the limit,
		// so with limit 3 the fourth call returns false and the count stays 3. Ids with no limit
		// are never counted.
		int count = 0;

		if (this.counts.containsKey(key))
			count = this.counts.get(key);
		
		count++;

		if ((this.limits.containsKey(key))
		&& (this.limits.get(key) >= count)) 
		{
			this.counts.put(key, count);
			return true;
		}

		return false;
	}

	/* Returns what is left of the count limit. */
	public int remaining(int key) 
	{
		// With limit 5 and count 2 this gives 3. With no limit it gives -1 minus the count.
		return this.getLimit(key) - this.getCount(key);
	}

	/* Removes all the limits, counting for an item id will not work. */
	public void clearLimits() 
	{
		this.limits.clear();
	}

	/**
	 * Gives an item back to the user (undo) with a given id. The count
	 * is only lowered if a limit is set for the id.
	 */
	public void giveBack(int key) 
	{
		// A missing count starts at 0, so giving back an id never consumed stores -1 when a limit
		// is set. Without a limit nothing changes.
		int count = 0;

		if (this.counts.containsKey(key))
			count = this.counts.get(key);

		count--;

		if ((this.limits.containsKey(key))
		&& (this.limits.get(key) >= count)) 
		{
			this.counts.put(key, count);
		}
	}

	/**
	 * Sets the count for the key back to zero.
	 * @param key the key, associated with a stack.
	 */
	public void resetCount(int key)
	{
		this.counts.put(key, 0);
	}

	/**
	 * Returns the item count of the stack.
	 * @return 0 if there is no count for the given key.
	 */
	public int getCount(int key)
	{
		if (this.counts.containsKey(key))
			return this.counts.get(key);

		return 0;
	}
}
