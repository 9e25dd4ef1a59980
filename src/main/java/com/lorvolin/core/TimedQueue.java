/*
 * Keeps up to capacity values in arrays sorted by absolute due time, earliest first; schedule adds
 * the delay to the queue's own clock. Each unpaused update advances that clock and dispatches at
 * most the earliest value, once the clock strictly passes its time.
 */
package com.lorvolin.core;

public class TimedQueue {

	float[] times;
	Object[] values;
	int size;
	float elapsed;
	boolean paused;
	Object current;
	boolean dispatched;

	public TimedQueue(int size)
	{
		this.elapsed = 0;
		this.paused = false;
		this.times = new float[size];
		this.values = new Object[size];
		this.size = 0;
		this.dispatched = false;
		this.current = null;
	}

	public void pause()
	{
		this.paused = true;
	}

	public void update(float dt)
	{
		if ( !this.paused )
		{
			this.dispatched = false;
			this.elapsed += dt;

			if ( this.size > 0 && this.elapsed > this.times[0] )
			{
				this.dispatchNext();
			}
		}
	}

	public void schedule(float time, Object object)
	{
		this.insert(this.elapsed + time, object);
	}

	/* Allows you to modify the active task. */
	public void setCurrent(Object action)
	{
		this.current = action;
	}

	public void resume()
	{
		this.paused = false;
	}

	public void insert(float time, Object object)
	{
		int j = this.size;

		// When full, a value not earlier than the last slot is dropped; otherwise it overwrites
		// the latest one: times 1, 2, 5 and a new 3 give 1, 2, 3.
		if (j >= this.times.length)
		{
			j = this.times.length - 1;
			if (this.times[j] <= time)
				return;
		}

		// The strict comparison places a new value after equal times, so ties dispatch in
		// insertion order.
		for (;j>0 && this.times[j-1] > time;j--)
		{
			this.times[j] = this.times[j-1];
			this.values[j] = this.values[j-1];
		}

		this.times[j] = time;
		this.values[j] = object;

		this.size++;

		if ((this.size > this.times.length))
			this.size = this.times.length;
	}

	public int getSize()
	{
		return this.size;
	}

	public void clear()
	{
		this.size = 0;
	}

	public boolean isDispatched()
	{
		return this.dispatched;
	}

	/* Allows you to lookup the active task. */
	public Object getCurrent()
	{
		return this.current;
	}

	/**
	 * Needs size above zero; the dispatched value is kept in current and parked just past the new
	 * size, and dispatched stays true until the next unpaused update.
	 */
	public void dispatchNext()
	{
		this.dispatched = true;
		this.current = this.values[0];
		Object temp = this.values[0];

		for (int i=0;i<this.size-1;i++)
		{
			this.times[i] = this.times[i+1];
			this.values[i] = this.values[i+1];
		}

		this.values[this.size - 1] = temp;
		this.size--;
	}
}
