/*
 * Collects frames and their thresholds by index and records the largest getMinimum and getMaximum
 * among them. create builds a new TextureAnimation from this data, and apply loads the same data
 * into an existing one. Both set the frame mode, reset and resume the animation and activate it.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.pool.TextureObjectPool;

/**
 * spawns a sequence of frames as a texture animation.
 *
 */
public class SpriteSequence
{
	Attributes[] frames;
	Threshold[] thresholds;
	float maxWidth;
	float maxHeight;
	int frameCount;
	/**
	 * Passed to setFrame on the animator; the one-argument constructor uses 0.
	 */
	int mode;

	public SpriteSequence(int count)
	{
		this(count, 0);
	}

	public SpriteSequence(int count, int columns)
	{
		frameCount = count;
		mode = columns;
		allocate();
	}

	private void allocate()
	{
		// The array's runtime type is Sprite[], so addFrame with any other Attributes
		// implementation throws ArrayStoreException.
		frames = new Sprite[frameCount];
		thresholds = new Threshold[frameCount];
	}

	public float getMaxWidth()
	{
		return maxWidth;
	}

	/**
	 * Every index below frameCount should have been filled by addFrame first; any gap is passed on
	 * as null.
	 */
	public TextureAnimation create(TextureObjectPool gobs)
	{
		Vector2 zero = new Vector2();
		TextureAnimation animator = new TextureAnimation(frameCount, zero, gobs);
		
		animator.setPieces(thresholds);
		for (int i = 0; i < frameCount; i++)
		{
			animator.setAttribute(i, frames[i]);
		}
		animator.setFrame(mode);
		animator.reset();
		animator.resume();
		animator.setActive(true);
		return animator;
	}

	public void addFrame(int i, float threshold, Attributes frame)
	{
		frames[i] = frame;
		thresholds[i] = new Threshold(i, threshold);
		// The recorded maximums only grow: frames of widths 8, 12 and 10 leave maxWidth at 12.
		if (maxWidth < frame.getMinimum())
			maxWidth = frame.getMinimum();
		if (maxHeight < frame.getMaximum())
			maxHeight = frame.getMaximum();
	}

	public void apply(TextureAnimation animator)
	{
		animator.setFrameCount(frameCount);
		animator.setPieces(thresholds);
		for (int i = 0; i < frameCount; i++)
		{
			animator.setAttribute(i, frames[i]);
		}
		// A reused animator is also moved back to a zero offset.
		animator.setOffset(0f, 0f);
		animator.setFrame(mode);
		animator.reset();
		animator.resume();
		animator.setActive(true);

	}

	public float getMaxHeight()
	{
		return maxHeight;
	}
}
