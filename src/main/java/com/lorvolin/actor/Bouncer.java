/*
 * An entity sprite whose value bounces between minValue and maxValue at the signed rate velocity4,
 * and that value is written into one or both scale components each update. On reaching a bound the
 * value is clamped, the direction flips and one loop is counted. A positive loopCount stops the
 * motion after that many bounds. An optional Interpolator, built with getInterpolator and filled
 * with addKeyframe, also sets the tint every update. startLooping restarts the count and direction
 * and restarts that interpolator from its first segment.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;

public class Bouncer extends EntitySprite
{
	float minValue;
	float maxValue;
	/**
	 * Signed rate per second: the sign is the direction of motion and the magnitude comes from
	 * setVelocity. bounce, startLooping and startDirection change only the sign.
	 */
	float velocity4;
	float value;
	float defaultMinimum;
	float defaultMaximum;
	float step;
	Interpolator interpolator;
	boolean running;
	/**
	 * 0 means unlimited bouncing; a positive value stops the motion after that many bounds are
	 * reached.
	 */
	int loopCount;
	int loopsDone;
	boolean applyToPrimary;
	boolean applyToSecondary;

	public Bouncer(Attributes factor, Vector2 velocity)
	{
		super(factor, velocity);
		running = true;
		loopCount = 0;
		loopsDone = 0;
		applyToPrimary = true;
		applyToSecondary = true;
		initialize2();
	}

	public void randomize()
	{
		float randomVal;
		randomVal = MathUtils.b(minValue, maxValue);
		animateTo(randomVal);
	}

	public void start()
	{
		running = true;
	}

	public void stop()
	{
		running = false;
	}

	public boolean isRunning()
	{
		return running;
	}

	void bounce()
	{
		if (value > maxValue)
		{
			// Example: min 0.5, max 1.5, velocity 2, value 1.4 and dt 0.1 give 1.6, so value
			// becomes 1.5, velocity becomes -2 and loopsDone becomes 1.
			velocity4 = -Math.abs(velocity4);
			value = maxValue;
			loopsDone++;
			// With loopCount 2, the second time a bound is reached stops the bouncing.
			if (loopCount > 0 && loopsDone >= loopCount)
			{
				running = false;
			}
		}
		else if (value < minValue)
		{
			velocity4 = Math.abs(velocity4);
			value = minValue;
			loopsDone++;
			if (loopCount > 0 && loopsDone >= loopCount)
			{
				running = false;
			}
		}

	}

	void advance(float delta)
	{
		if (running)
		{
			value += delta * velocity4;
			if (applyToPrimary)
				scale.d = value;
			if (applyToSecondary)
				scale.e = value;
			bounce();
		}
	}

	@Override
	public void update(float dt)
	{
		super.update(dt);
		// Once the loop limit is reached, both the scale motion and the tint stop here, even if
		// start() sets running again; startLooping is what clears the count.
		if (loopCount == 0 || (loopsDone < loopCount))
		{
			advance(dt);
			// pulsate variables.
			if (interpolator != null)
			{
				interpolator.advance(dt);
				setTint(interpolator.getColor());
			}

		}
	}

	/** 
	 * for strict looping specify this value, inorder to terminate the looping after a specific number of cycles.
	 * @param i
	 */
	public void setLoopCount(int i)
	{
		loopCount = i;
	}

	public void startLooping(int bounces, boolean animateUp)
	{
		loopCount = bounces;
		loopsDone = 0;
		running = true;
		velocity4 = (animateUp) ? Math.abs(velocity4) : -Math.abs(velocity4);

		// The keyframes are rescheduled from the first segment and the colour animation runs again
		// along with the bounce.
		if (interpolator != null)
		{
			interpolator.reset();
			interpolator.start();
		}
	}

	public void startDirection(float endValue, int direction)
	{
		// Only direction 1 moves upward; any other value moves downward.
		velocity4 = (direction == 1) ? Math.abs(velocity4) : -Math.abs(velocity4);
		setHeight2(endValue);
	}

	public void animateTo(float endValue)
	{
		startDirection(endValue, MathUtils.a(0, 1));
	}
	public void getInterpolator(int points, b_2 startColor)
	{
		// Replaces any earlier interpolator, so its keyframes are lost and must be added again.
		interpolator = new Interpolator(points, startColor);
	}

	public void getInterpolator(int points)
	{
		getInterpolator(points, Color.a);
	}

	public void setApplyTargets(boolean applyPrimary, boolean applySecondary)
	{
		applyToPrimary = applyPrimary;
		applyToSecondary = applySecondary;
	}

	public void setMaxValue(float max)
	{
		this.maxValue = max;
	}

	public void setStep(float stepIncrement)
	{
		step = stepIncrement;
	}

	public void setVelocity(float targetVelocity)
	{
		velocity4 = targetVelocity;
	}

	public float getMinValue()
	{
		return minValue;
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	public void setMinValue(float minVal)
	{
		this.minValue = minVal;
	}

	public float getProgress()
	{
		float val;
		val = 0;
		if (interpolator != null)
			val = interpolator.getValue();
		return val;
	}

	public void addKeyframe(float value, float time)
	{
		// getInterpolator must be called first, or this throws NullPointerException. Note that
		// time is passed before value here.
		interpolator.addPoint(time, value);
	}

	public void setHeight2(float iHeight)
	{
		value = iHeight;
	}
	public void initialize2()
	{
		defaultMinimum = sprite.getMinimum();
		defaultMaximum = sprite.getMaximum();
		minValue = sprite.getValue();
		maxValue = sprite.getWeight();
	}

}
