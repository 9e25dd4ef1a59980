/*
 * Drives a float either upward from zero or downward from base plus offset, and sets changed when
 * the run reaches its end. advance moves the value in the current direction, settle clears changed
 * and snaps the value to offset or base, and retreat moves it back against the direction.
 */
package com.lorvolin.core;

public class PingPongValue
{
  public Boolean changed, forward;
  public float value, base, limit;
  public boolean enabled;
  float offset;
  int count;
  
  public PingPongValue(float duration, Boolean forward)
  {
    this.base = duration;
    this.forward = forward;
    this.enabled = true;
    reset();
  }
  
  public PingPongValue withOffset(float offset)
  {
    this.offset = offset;
    return this;
  }
  
  public void reset()
  {  
    this.count = 0;
    
    if (forward)
    {
      value = 0;
      changed = false;
      limit = 0;
    }
    else //reverse
    {
      value = base+offset;
      changed = false;
      limit = base;
    }
  }

  public void settle()
  {
    if (!changed) return;
    changed = false;
    this.value = ((forward) ? offset : base);
  }
  
  public void advance(float dt)
  {
    if (!enabled) return;
    
    if (forward)
    {
      this.value += dt;
      // The forward run is not clamped here, so value can pass base plus offset by part of the
      // last dt.
      if (this.value >= (base+offset))
      {
        changed = true;
      }
    }
    else //reverse
    {
      this.value -= dt;
      if (this.value <= offset)
      {
        this.value = offset;
        changed = true;
      }
    }
  }
  
  public void snapToEdge()
  {
    this.value = (forward) ? base+1 : 0;
  }
  
  public void retreat(float dt)
  {
    if (forward)
    {
      this.value -= dt;
      if (value > base) value = base;
      
      // Going forward, retreat keeps value between limit (0) and base; in reverse it keeps value
      // between 0 and limit, which reset sets to base.
      if (value < limit)
      {
        value = limit;
      }
    }
    else //reverse
    {
      this.value += dt;
      if (value < 0) value = 0;
      
      if (value > limit)
      {
        value = limit;
      }
    }
  }
  
  
  public int getCount()
  {
    return count;
  }
  
  
  
  
  
}
