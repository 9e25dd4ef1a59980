/*
 * Turns per-frame pointer samples into touch phases. update moves the state from NO_TOUCH to
 * TOUCH_START on press, to TOUCH_DRAG while the pointer is held, and to TOUCH_END on release.
 * TOUCH_END lasts for a single update before returning to NO_TOUCH. A forward PingPongValue times
 * each press.
 */
package com.lorvolin.core;

public class TouchTracker
{
  public int downX, downY, x, y, startX, startY, deltaX, deltaY,
  				   direction;
  public float weight;
  public final int codeOne = 1, codeTwo = 2,
  				   codeThree = 3, codeFour = 4;
  TouchState state = TouchState.NO_TOUCH;
  PingPongValue swipe;
  boolean settled;
  
  public TouchTracker(float swipeDuration)
  {
    swipe = new PingPongValue(swipeDuration, true);
    this.settled = false;
  }
  
  public void onTouchStart(int x, int y)
  {
    this.downX = x;
    this.downY = y;
    this.startX = x;
    this.startY = y;
    this.state = TouchState.TOUCH_START;
  }
  
  public void update(int x, int y, boolean pressed, float dt)
  {
    if (state == TouchState.TOUCH_END)
    {
      state = TouchState.NO_TOUCH;
    }
    
    if (!pressed)
    {
      if (state == TouchState.TOUCH_START || state == TouchState.TOUCH_DRAG)
      {
        this.onTouchEnd(x, y);
      }
    }
    else //pressed
    {
      this.swipe.advance(dt);
      // Once changed is set, it stays set until release resets the swipe, so settled remains false
      // for the rest of that press.
      this.settled = !swipe.changed;
      
      if (state == TouchState.NO_TOUCH)
      {
        onTouchStart(x, y);
      }
      else if (state == TouchState.TOUCH_START || state == TouchState.TOUCH_DRAG)
      {
        onDrag(x, y);
      }
    }
  }
  
  public boolean isSettled()
  {
    return settled;
  }
  
  void computeDirection()
  {
    direction = (x > downX) ? codeOne : codeTwo;
    // Vertical movement wins when it is larger: from down (10, 10) to (15, 30), the y change of 20
    // beats the x change of 5, so direction is codeThree.
    if (Math.abs(y - downY) > Math.abs(x - downX)) direction = (y > downY) ? codeThree : codeFour;
    
    deltaX = x - downX;
    deltaY = y - downY;
  }
  
  public void onDrag(int x, int y)
  {
    
    this.x = x; this.y = y;
    this.startX = x; this.startY = y;
    computeDirection();
    
    this.state = TouchState.TOUCH_DRAG;
  }
  
  public TouchState getState()
  {
    return state;
  }

  public void onTouchEnd(int x, int y)
  {
    this.onDrag(x,y);
    this.state = TouchState.TOUCH_END;
    this.swipe.reset();
  }
  
  
  
  
  
}
