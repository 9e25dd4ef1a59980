/*
 * Wanders a float within min..max by choosing a new nearby target each period and moving toward it
 * at a constant velocity. update accumulates elapsed time, and when elapsed passes duration it may
 * draw a new duration between minDuration and maxDuration. It then calls retarget, which aims at
 * value plus or minus a jitter-based amount clamped to the range.
 */
package com.lorvolin.core;

import com.badlogic.gdx.math.MathUtils;

public class RandomTween
{
	float value, velocity, target, elapsed, duration, min, max, 
				spread, minDuration, maxDuration, jitter;
	boolean locked = false, fixedDuration, ready = false;
	
	
	public float getValue()
	{
		return value;
	}
  
	public RandomTween setLocked(boolean value)
	{
		this.locked = value;
		return this;
	}
	
	public RandomTween setMin(float value)
	{
		this.min = value;
		return this;
	}
	
	public RandomTween randomizeValue()
	{
		value = GeometryUtil.signedSqrtBetween(min, max);
		return this;
	}
	
	public RandomTween setFixedDuration(boolean value)
	{
		this.fixedDuration = value;
		return this;
	}
	
	public RandomTween setMax(float value)
	{
		this.max = value;
		return this;
	}
	
	public void retarget()
	{
		float jittery = GeometryUtil.signedSqrt(jitter);
		float side = GeometryUtil.signedSqrt(1f);
		target = (side < .5f) ? value+jittery : value - jittery;
		
		clampTarget();
		
		// The velocity covers the gap in one duration: value 0.5, target 0.8 and duration 2 give
		// 0.15 per second; duration must be non-zero before the first retarget.
		velocity = (target - value) / duration;
	}
	
	public RandomTween setReady(boolean ready)
	{
		this.ready = ready;
		return this;
	}
	
	public RandomTween setJitter(float value)
	{
		jitter = value;
		return this;
	}
	
	public boolean isReady()
	{
		return ready;
	}
	
	public RandomTween setDuration(float value)
	{
		duration = value;
		return this;
	}
	
	public void clampTarget()
	{
		if (target < min)
    {
      target = min;
    }
    
    if (target > max)
    {
      target = max;
    }
	}
	
	public RandomTween setMinDuration(float value)
	{
		minDuration = value;
		return this;
	}
	
	public RandomTween setMaxDuration(float value)
	{
		maxDuration = value;
		return this;
	}
	
	public RandomTween setSpread(float value)
	{
		spread = value;
		return this;
	}
	
	public void update(float dt)
	{
	  elapsed += dt;
	  if (elapsed > duration)
	  { 
	    // Subtracting the duration, rather than zeroing elapsed, carries leftover time into the
	    // next period.
	    elapsed -= duration;
	    
	    if (!fixedDuration)
	    {
	      // When the minimum and maximum durations are equal, the current duration is kept.
	      if (minDuration != maxDuration)
	      {
	        duration = MathUtils.random(minDuration, maxDuration);
	      }
	    }
	    
	    retarget();
	  }
	  value += (velocity*dt);
	  
	  clampTarget();
	  
	}
  
	public RandomTween setValue(float value)
	{
		this.value = value;
		return this;
	}
	
	
	
	
	
}
