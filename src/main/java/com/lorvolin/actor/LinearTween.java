package com.lorvolin.actor;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Context2;
import com.lorvolin.core.PingPongValue;

/**
 * Moves a target back and forth between two offsets. The direction reverses each cycle.
 */
public class LinearTween 
{
	Vector2 current; // current interp position
	Vector2 position; // start location of target
	Vector2 startOffset; // base offset position
	Vector2 endOffset; // end offset position
	Vector2 delta; // movement delta
	Vector2 targetVelocity;

	PingPongValue timer;
	int repeatCount; // zero or less repeats forever
	int cycleCount; // current iteration
	boolean running;
	Context2 target;

	public LinearTween(Context2 entity)
	{
		target = entity;
		timer = new PingPongValue(0.0f, true);
		startOffset = new Vector2();
		endOffset = new Vector2();
		targetVelocity = new Vector2();
		position = new Vector2();
		current = new Vector2();
		delta = new Vector2();
		repeatCount = 0;
		cycleCount = 0;
		running = false;
	}

	public LinearTween start()
	{
		timer.reset();
		cycleCount = 0;
		running = true;
		return this;
	}

	public LinearTween configure(float duration, float offsetX0, float offsetY0, float offsetX1, float offsetY1, int repeatLimit)
	{
		// Duration must be nonzero, because updateDelta divides by it.
		timer.base = duration;

		startOffset.d(offsetX0, offsetY0);
		endOffset.d(offsetX1, offsetY1);

		position.a(startOffset);
		targetVelocity.a(endOffset);

		current.a(position);

		repeatCount = repeatLimit;

		updateDelta();
		return this;
	}

	private void integrate(float dt)
	{
		// update interp position
		current.d += (delta.d * dt);
		current.e += (delta.e * dt);
	}

	private void applyPosition()
	{
		target.setPosition(current);
	}

	public void update(float dt)
	{
		if(running)
		{
			// update interp timer
			timer.advance(dt);

			// The reset and swap happen before integrating, so the new direction applies on this
			// same frame.
			if(timer.changed)
			{
				if(repeatCount > 0) // if not ignored (eg -1)
				{
					if(cycleCount >= repeatCount)
					{
						// cycle limit reached. disable action
						running = false;
					}
				}
	    		
				timer.reset();
				advanceCycle();
			}

			integrate(dt);
			applyPosition();
		}
	}

	public boolean isRunning()
	{
		return running;
	}
	
	public void advanceCycle()
	{
		cycleCount++;
		
		// check for positive limit then compare
		if(repeatCount > 0 && cycleCount >= repeatCount)
			return;

		// swap start/end positions
		float xs = targetVelocity.d;
		float ys = targetVelocity.e;

		targetVelocity.a(position);
		position.d(xs, ys);

		updateDelta();
	}

	private void updateDelta()
	{
		// Per-second velocity is span divided by duration. For example, a span of (10, 20) over 2
		// seconds gives (5, 10).
		delta.d(this.targetVelocity.d - this.position.d, this.targetVelocity.e - this.position.e);
		delta.h(1.0f / timer.base);
	}
}
