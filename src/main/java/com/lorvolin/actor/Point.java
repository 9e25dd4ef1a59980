package com.lorvolin.actor;

/**
 * a simple point for use with an interpolator.
 *
 */
public class Point
{
	float value;
	float time;
	public Point()
	{
		this(0.0f, 0.0f);
	}
	/**
	 * Arguments are value then time, matching set.
	 */
	public Point(float iValue, float time)
	{
		set(iValue, time);
	}
	public float getValue()
	{
		return value;
	}
	public void set(float iValue, float time)
	{
		this.time = time;
		value = iValue;
	}
	public float getTime()
	{
		return time;
	}
	

}
