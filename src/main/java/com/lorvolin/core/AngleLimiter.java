package com.lorvolin.core;

/*
 * Simple class that interpolates between two angles with a limit to
 * the rate. Distances are in radians. Speed is radians/second.
 */
public class AngleLimiter {

	float target;
	float angle;
	float maxSpeed;
	float min;
	float max;

	public AngleLimiter(float min, float max)
	{
		// Default rate is one full turn per second.
		this(min, max, (float)(2.0f * Math.PI));
	}

	public AngleLimiter(float min, float max, float maxSpeed)
	{
		this.angle = 0;
		this.target = 0;
		this.maxSpeed = maxSpeed;
		this.min = min;
		this.max = max;
	}

	public float getAngle()
	{
		return this.angle;
	}

	public void setMaxSpeed(float speed)
	{
		this.maxSpeed = speed;
	}

	public void setAngles(float angle, float targetAngle)
	{
		this.angle = this.normalize(angle);
		this.target = this.normalize(targetAngle);
	}

	/**
	 * Shifts by one half turn at most, so a value more than half a turn outside min..max stays
	 * outside. With max = π/2, 2.0 becomes about -1.14.
	 */
	float normalize(float angle)
	{
		float result = angle;

		if ( result > this.max )
			result -= (float)Math.PI;
		else if ( result < this.min )
			result += (float)Math.PI;

		return result;
	}

	public void step(float dt)
	{
		float distance = this.target - this.angle;
		float dAngle = 0;

		// Each step moves at most maxSpeed*dt and is clamped so it never overshoots. Distance 0.1,
		// speed 2π and dt 0.1 give 0.628, cut to 0.1.
		if (!GeometryUtil.approxEquals(distance, 0))
		{
			if ( distance < 0 )
			{
				dAngle = -this.maxSpeed * dt;

				if ( dAngle < distance )
					dAngle = distance;
			}
			else
			{
				dAngle = this.maxSpeed * dt;

				if ( dAngle > distance )
					dAngle = distance;
			}
		}

		this.angle += dAngle;
	}

	public void setTarget(float targetAngle)
	{
		this.target = this.normalize(targetAngle);

		// negative target while the angle is past a quarter turn: add a full turn
		if (this.target < 0
			&& (this.angle > (float)Math.PI * 0.5f))
			this.target = (float)(2.0f * Math.PI) + targetAngle;

		// negative target while the angle is below a quarter turn: use the raw target
		if (this.target < 0
			&& (this.angle < (float)Math.PI * 0.5f))
			this.target = + targetAngle;
	}

	
	
}
