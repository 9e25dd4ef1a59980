/*
 * Pairs a frame index with a threshold; exceeds is strict, so with threshold 0.5, exceeds(0.5) is
 * false and exceeds(0.6) is true.
 */
package com.lorvolin.actor;

public class Threshold
{
	/** index of the frame **/
	protected int index;
	/** threshold for this frame **/
	protected float threshold;
	public Threshold(int index, float threshold)
	{
		this.index = index;
		this.threshold = threshold;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public float getThreshold()
	{
		return threshold;
	}
	
	public boolean exceeds(float workArea)
	{
		return workArea > threshold;
	}
}
