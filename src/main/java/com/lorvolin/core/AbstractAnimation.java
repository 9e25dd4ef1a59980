/*
 * Steps a frame-based animation through a list of Threshold frames and leaves drawing to
 * subclasses through the abstract applyStyle, applyPaint and render methods. update adds frame
 * time to elapsed, moves frameIndex by direction once the current frame's exceeds check passes,
 * wraps at either end while counting a loop, and stops after loopLimit loops. frames must be set
 * with setFrames before reset, initBackward or update, since each of them reads it.
 */
package com.lorvolin.core;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor.Threshold;
import com.lorvolin.actor2.Counter;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.EmptyRenderable;
import com.lorvolin.physics.SceneNode;

public abstract class AbstractAnimation
{
	/**
	 * direction is +1 or -1, as set by initForward or initBackward; frameDuration holds the
	 * current frame's getIndex value and is refreshed after every frame change.
	 */
	protected int frameIndex, direction, frameDuration;
	protected float elapsed;
	public float offsetX, offsetY;
	protected Array<Threshold> frames;
	protected boolean dirty, running, attached;
	protected GameObject target;
	/**
	 * A loopLimit of zero or less lets the animation loop without end.
	 */
	protected int loops, loopLimit;
	
	public void reset()
	{
		frameIndex = 0;
		elapsed = 0;
		loops = 0;
		loopLimit = 0;
		// initForward runs before refreshFrameDuration so the duration is read from frame 0; reset
		// also sets loopLimit back to zero, which removes any loop limit.
		initForward();
		running = true;
		frameDuration = 0;
		refreshFrameDuration();
	}
	
	public void update(float dt)
	{
		if (!running) return;
		
		elapsed += dt;
		if (!frames.get(frameIndex).exceeds(elapsed)) return;
		
		// Only the frame's threshold is subtracted, so leftover time carries into the next frame
		// instead of being dropped.
		elapsed -= frames.get(frameIndex).getThreshold();
		frameIndex += direction;
		
		// wrap around in either playback direction
		if (frameIndex >= frames.size)
		{
			frameIndex = 0;
			loops++;
		}
		
		if (frameIndex < 0)
		{
			frameIndex = frames.size - 1;
			loops++;
		}
		
		refreshFrameDuration();
		
		if (loopLimit > 0)
		{
			if (loops >= loopLimit) running = false;
		}
	}
	
	public void setFrames(Array<Threshold> frames)
	{
		this.frames = frames;
	}
	
	public abstract void applyStyle(SceneNode style);
	public abstract void applyPaint(EmptyRenderable paint);
	
	public void setTarget(GameObject object)
	{
		target = object;
		attached = true;
	}
	
	public AbstractAnimation withOffsetX(float value)
	{
		offsetX = value;
		return this;
	}
	
	public boolean isAttached()
	{
		return attached;
	}
	
	public AbstractAnimation withOffsetY(float value)
	{
		offsetY = value;
		return this;
	}
	
	public void detach()
	{
		target = null;
		attached = false;
	}
	
	public void markDirty()
	{
		dirty = true;
	}
	
	public void clearDirty()
	{
		dirty = false;
	}
	
	public boolean isDirty()
	{
		return dirty;
	}
	
	public void initForward()
	{
		direction = 1;
		frameIndex = 0;
	}
	
	public void initBackward()
	{
		direction = -1;
		frameIndex = frames.size-1;
	}
	
	public void start()
	{
		running = true;
	}
	
	void refreshFrameDuration()
	{
    frameDuration = frames.get(frameIndex).getIndex();
  }
	
	public void stop()
	{
		running = false;
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public abstract void render(Shader defaultShader, Counter count, ShaderManager shaderManager);
	
	public float getOffsetY()
	{
		return offsetY;
	}
	
	
	public float getOffsetX()
	{
		return offsetX;
	}
	
	
	
	
}
