/*
 * Animates a colour through keyframes held in points. reset schedules each keyframe's time on the
 * TimedQueue under its index and starts the segment from keyframe 0 to keyframe 1. start must be
 * called before advance does anything. Each advance moves progress linearly at the segment's
 * speed, clamps it to 0..1 and updates startColor from endColor's components and progress. When
 * the queue dispatches a keyframe, the next segment starts, or the run stops after the last
 * keyframe.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b_2;
import com.lorvolin.core.TimedQueue;

/**
 * interpolates color along the timeline of its keyframes.
 *
 */
public class Interpolator
{
	boolean running;
	float progress;
	float value;
	Color startColor;
	Color endColor;
	TimedQueue timeline;
	int pointIndex;
	float speed;
	Point[] points;

	public Interpolator(int points, b_2 startColor)
	{

		this.startColor = new Color(startColor);
		this.endColor = new Color(startColor);
		timeline = new TimedQueue(points);
		this.pointIndex = 0;
		speed = 0;
		this.points = new Point[points];
		for (int i = 0; i < this.points.length; i++)
		{
			this.points[i] = new Point();
		}
	}

	public void stop()
	{
		this.running = false;
	}

	public void addPoint(float time, float value)
	{
		// Each call fills the next slot, so at most points.length calls are allowed. The latest
		// value is kept for getValue.
		points[pointIndex].set(time, value);
		pointIndex++;
		this.value = value;
	}

	void startSegment(int lastKeyframe, int nextKeyframe)
	{
		progress = points[lastKeyframe].getValue();
		// Speed is the value change per unit time, for example from (time 0, value 0) to (time 2,
		// value 1) it is (1 - 0) / (2 - 0) = 0.5 per second.
		speed = (points[nextKeyframe].getValue() - points[lastKeyframe].getValue()) / (points[nextKeyframe].getTime() - points[lastKeyframe].getTime());
	}

	public boolean advance(float dt)
	{
		boolean isNewGoal = false;
		if (running)
		{
			timeline.update(dt);
			progress += speed * dt;
			if (progress < 0.0f)
				progress = 0.0f;
			if (progress > 1.0f)
				progress = 1.0f;
			startColor.a(endColor.J, endColor.K, endColor.L, progress);
			if (timeline.isDispatched())
			{
				int keyframeReached = (Integer) timeline.getCurrent();
				// Reaching the final keyframe ends the run; any other keyframe begins the segment
				// toward the next one.
				if (keyframeReached == points.length - 1)
				{
					running = false;
				}
				else
					startSegment(keyframeReached, keyframeReached + 1);
				isNewGoal = true;
			}
		}
		return isNewGoal;
	}

	public void start()
	{
		running = true;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void reset()
	{
		timeline.clear();
		for (int i = 0; i < points.length; i++)
		{
			timeline.schedule(points[i].getTime(), i);
		}
		// Needs at least two keyframes, or indexing point 1 throws ArrayIndexOutOfBoundsException.
		// It does not set running; start is a separate call.
		startSegment(0, 1);
	}

	public float getValue()
	{
		return this.value;
	}

	public Color getColor()
	{
		return startColor;

	}
}
