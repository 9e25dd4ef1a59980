package com.lorvolin.core;

/**
 * One step of a KeyframeTrack: the value runs from start to end over duration seconds.
 */
public class Keyframe
{
	float start;
	float end;
	float duration;

	public Keyframe(float start, float end, float duration)
	{
		this.start = start;
		this.end = end;
		this.duration = duration;
	}
}
