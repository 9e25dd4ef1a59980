/*
 * Routes input to Host nodes through one ThresholdGate per integer key, each built with a margin
 * by bind. The enabled flag only gates findHit, updateAll and drawAll; moveAll, tickAll and
 * resetAll reach every gate regardless.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Host;
import java.util.HashMap;
import java.util.Map;

public class InputRouter {
	protected Map<Integer, ThresholdGate> bindings;
	protected boolean enabled;

	public InputRouter()
	{
		this.bindings = new HashMap<Integer, ThresholdGate>();
		this.enabled = true;
	}

	/**
	 * Returns the key of the first gate whose touch accepts the point, or -1; HashMap order is
	 * unspecified, so with overlapping gates the winning key is not fixed.
	 */
	public int findHit(float x, float y, TouchState result)
	{
		int handle = -1;

		if (!this.enabled)
			return handle;

		for (Map.Entry<Integer, ThresholdGate> entry : this.bindings.entrySet())
		{
			if (entry.getValue().touch(x, y, result))
				return entry.getKey();
		}

		return handle;
	}

	public Host getNode(int key)
	{
		// An unbound key makes get return null and this line throw NullPointerException.
		return this.bindings.get(key).getTarget();
	}

	public void tickAll()
	{
		for (Map.Entry<Integer, ThresholdGate> entry : this.bindings.entrySet())
		{
			entry.getValue().getTarget().reset();
		}
	}
	
	public void updateAll(float dt)
	{
		if (!this.enabled)
			return;

		for (Map.Entry<Integer, ThresholdGate> entry : this.bindings.entrySet())
		{
			entry.getValue().update(dt);
		}
	}

	public void moveAll(float x, float y)
	{
		for (Map.Entry<Integer, ThresholdGate> entry : this.bindings.entrySet())
		{
			entry.getValue().checkThreshold(x,y);
		}
	}

	public void bind(int key, Host node, float margin)
	{
		ThresholdGate router = new ThresholdGate(node, margin);
		// Binding an existing key replaces its gate.
		this.bindings.put(key, router);
	}

	public void drawAll(u batch)
	{
		if (!this.enabled)
			return;

		for (Map.Entry<Integer, ThresholdGate> entry : this.bindings.entrySet())
		{
			entry.getValue().draw(batch);
		}
	}

	public void enable()
	{
		this.enabled = true;
	}

	public void disable()
	{
		this.enabled = false;
	}

	public void resetAll()
	{
		for (Map.Entry<Integer, ThresholdGate> entry : this.bindings.entrySet())
		{
			entry.getValue().disable();
		}
	}
}
