/*
 * Plays a list of keyframes, each with a start value, end value and duration, and produces a
 * linearly interpolated value. update adds dt to elapsed, steps to the next keyframe when elapsed
 * passes its duration while keeping the excess, wraps to the first keyframe and counts a loop, and
 * pauses when a positive loopLimit is reached. Nothing happens until start is called or while the
 * track is paused, and the track needs at least one keyframe.
 */
package com.lorvolin.core;

import com.badlogic.gdx.utils.Array;

public class KeyframeTrack
{
	Array<Keyframe> keyframes = new Array<Keyframe>();
  float elapsed = 0f;
  int loopLimit = 0;
  int loopCount = 0;
  int frameIndex = 0;
  boolean paused = false;
  boolean running = false;
  float value;
  float totalDuration;
  int mode = 0;
  
  public int getMode()
  {
    return mode;
  }
	
  public KeyframeTrack addKeyframe(float startValue, float endValue, float duration)
  {
    Keyframe k = new Keyframe(startValue, endValue, duration);
    append(k);
    
    // Only addKeyframe refreshes totalDuration; keyframes added through append alone are left out
    // until recomputeTotalDuration runs.
    recomputeTotalDuration();
    return this;
  }
  
  public KeyframeTrack append(Keyframe k)
  {
    keyframes.add(k);
    return this;
  }
  
  public void update(float dt)
  {
    if (!running) return;
    if (paused) return;
    
    elapsed += dt;
    if (elapsed > keyframes.get(frameIndex).duration)
    {
      elapsed -= keyframes.get(frameIndex).duration;
      frameIndex++;
      if (frameIndex >= keyframes.size)
      {
        loopCount++;
        frameIndex = 0;
      }
      
      if (loopLimit > 0)
      {
        // A loopLimit of zero or less never pauses the track; reset clears loopCount but leaves
        // paused set, so resume is needed to continue.
        if (loopCount >= loopLimit)
        {
          pause();
        }
      }
    }
    
    computeValue();
  }
  
  public void setMode(int value)
  {
    mode = value;
  }
  
  public void recomputeTotalDuration()
  {
    totalDuration = 0f;
    for (int i = 0; i < keyframes.size; i++)
    {
      totalDuration += keyframes.get(i).duration;
    }
  }
  
  public float getTotalDuration()
  {
    return totalDuration;
  }
  
  public int getFrameIndex()
  {
    return frameIndex;
  }
  
  // linear interpolation between the current keyframe's start and end values
  public void computeValue()
  {
    Keyframe frame = keyframes.get(frameIndex%keyframes.size);
    float f1 = frame.start;
    float f2 = frame.end;
    float totalDelta = f2 - f1;
    // For example, start 0, end 10, duration 2 and elapsed 0.5 give 10 * 0.5 / 2 = 2.5.
    float elapsedDelta = totalDelta * elapsed;
    float fraction = elapsedDelta / frame.duration;
    value = f1 + fraction;
    
  }

  public float getValue()
  {
    return value;
  }

  public int getLoopCount()
  {
    return loopCount;
  }

  public KeyframeTrack pause()
  {
    paused = true;
    return this;
  }

  public KeyframeTrack resume()
  {
    paused = false;
    return this;
  }
  
  public KeyframeTrack hold()
  {
    paused = true;
    return this;
  }
  
  public KeyframeTrack rewind()
  {
    // elapsed is left as it is, so the value is recomputed at the current time within the first
    // keyframe.
    frameIndex = 0;
    computeValue();
    return this;
  }
  
  public KeyframeTrack reset()
  {
    loopCount = 0;
    rewind();
    return this;
  }
  
  public KeyframeTrack start()
  {
    running = true;
    return this;
  }

  public KeyframeTrack stop()
  {
    running = false;
    return this;
  }
  
  public boolean isRunning()
  {
    return running;
  }
  
  
  
  
}
