/*
 * Moves a sprite inside a rectangle and turns it between two angles, taking a new speed from its
 * range each time an edge or angle limit is passed. The Gesture methods configure it: setBounds
 * fills the motion rectangle, setAnchor the speed range, setOffset3 the spin range, moveTo the
 * angle limits, and setMotion which speeds endGesture resets. update runs the base update, then
 * moveBy, which does nothing after cancelGesture until beginGesture or endGesture sets moving
 * again.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Gesture;
import com.lorvolin.core.Hitbox;
import com.lorvolin.model.MotionType;

public class OscillatingSprite extends EntitySprite implements Gesture
{
	/**
	 * Angle limits from moveTo; both are 0 until it is called.
	 */
	protected float minAngle;
	protected float maxAngle;
	protected Hitbox motion;
	/**
	 * The point moveBy sets as position, pinned to an edge whenever it passes one.
	 */
	protected Vector2 velocity3;
	protected Vector2 offsetTarget;
	boolean moving;
	protected MotionType motionType;
	/**
	 * Drift rate on each axis, multiplied by dt in moveBy; its sign is set by the last edge
	 * passed.
	 */
	protected Vector2 offset;
	protected float minOffset;
	protected float maxOffset;
	protected float spin;
	protected float minSpin;
	protected float maxSpin;
	
	public OscillatingSprite(	Attributes model, Vector2 position)
	{
		super(model, position);
		initState();
	}
	
	private void initState() 
	{
		this.motion = new Hitbox();
		this.moving = true;
		this.velocity3 = new Vector2();
		this.offsetTarget = new Vector2();
		this.offset = new Vector2();
	}

	@Override
	public void setOffset3(float min, float max) 
	{
		this.minSpin = min;
		this.maxSpin = max;
	}

	@Override
	public void endGesture() 
	{
		this.moving = true;
		float x;
		float y;
		// BOTH enters both branches; a null motionType enters neither, leaving speeds unchanged.
		if ((this.motionType == MotionType.BOTH) || (this.motionType == MotionType.TRANSLATIONAL))
		{
			// Each axis gets its own MathUtils.b result shifted by minOffset.
			x = MathUtils.b(0, maxOffset - minOffset) + minOffset;
			y = MathUtils.b(0, maxOffset - minOffset) + minOffset;
			
			this.offset.d(x, y);
		}
		if ((this.motionType == MotionType.BOTH) || (this.motionType == MotionType.ROTATIONAL))
		{
			x = MathUtils.b(0, this.maxSpin - this.minSpin) + this.minSpin;
			setAngularVelocity(x);
		}
	}

	@Override
	public void setBounds(float left, float bottom, float right, float top) 
	{
		this.motion.setRect(left, bottom, right, top);
	}

	@Override
	public void setMotion(MotionType motionType) 
	{
		this.motionType = motionType;
	}

	@Override
	public void moveBy(float dt) 
	{
		if (this.moving)
		{
			float x = this.offset.d * dt;
			float y = this.offset.e * dt;

			this.velocity3.f(x, y);
			
			this.setPosition(this.velocity3.d, this.velocity3.e);

			// on leaving the motion bounds, clamp back and head the other way at a new random speed
			if (this.motion.isLeftOf(this.velocity3.d))
			{
				// Past the left edge the x speed becomes positive and the point is pinned to the
				// edge; the right edge mirrors this with a negative speed.
				this.offset.d = (MathUtils.b(0, this.maxOffset - this.minOffset) + this.minOffset);
				this.velocity3.d = this.motion.getLeft();
			}
			else if (this.motion.isRightOf(this.velocity3.d))
			{
				this.offset.d = -(MathUtils.b(0, this.maxOffset - this.minOffset) + this.minOffset);
				this.velocity3.d = this.motion.getRight();
			}
			// Vertical checks run apart from horizontal ones, so a corner pass reverses both axes
			// in one step.
			if (this.motion.isAbove(this.velocity3.e))
			{
				this.offset.e = -(MathUtils.b(0, this.maxOffset - this.minOffset) + this.minOffset);
				this.velocity3.e = this.motion.getTop();
			}
			else if (this.motion.isBelow(this.velocity3.e))
			{
				this.offset.e = (MathUtils.b(0, this.maxOffset - this.minOffset) + this.minOffset);
				this.velocity3.e = this.motion.getBottom();
			}

			// With both limits still 0, any nonzero rotation is pinned back to 0.
			if (this.rotation > this.maxAngle)
			{
				this.angularVelocity = -(MathUtils.b(0, this.maxSpin - this.minSpin) + this.minSpin);
				this.rotation = this.maxAngle;
			}
			else if (this.rotation < this.minAngle)
			{
				this.angularVelocity = (MathUtils.b(0, this.maxSpin - this.minSpin) + this.minSpin);
				this.rotation = this.minAngle;
			}
		}
	}

	@Override
	public void moveTo(float start, float stop)
	{
			this.minAngle = start;
			this.maxAngle = stop;
	}

	@Override
	public void beginGesture()
	{
		this.moving = true;
	}

	@Override
	public void update(float dt)
	{
		super.update(dt);

		moveBy(dt);
	}

	@Override
	public void setAnchor(float min, float max)
	{
		this.minOffset = min;
		this.maxOffset = max;
	}

	@Override
	public void cancelGesture()
	{
		this.moving = false;
	}
}
