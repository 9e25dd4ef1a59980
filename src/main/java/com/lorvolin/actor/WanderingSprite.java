/*
 * Moves a SpritePair each update by a per-axis velocity and turns a component around when the
 * moved point passes a Hitbox edge, and draws a second EntitySprite built from the pair's
 * position. Each velocity component is set to MathUtils.b(0, maxSpeed - minSpeed) + minSpeed on
 * construction and whenever endGesture runs. cancelGesture stops motion, and beginGesture or
 * endGesture resume it.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Context;
import com.lorvolin.api.Gesture;
import com.lorvolin.core.Hitbox;
import com.lorvolin.model.MotionType;

public class WanderingSprite extends SpritePair implements Gesture
{
	int typeId;
	static final float MAX_SPEED = 10.0f;
	static final float MAX_RANGE = 25.0f;
	static final float MAX_X = 10;
	static final float MIN_X = -10;
	static final float MAX_Y = 10;
	static final float MAX_Z = 10;
	static final float MIN_Z = -10;

	protected float minSpeed;
	protected float maxSpeed;
	protected float rate;
	protected float accel;
	protected float offsetY;
	protected float targetX;
	protected float targetY;
	protected Hitbox bounds;
	protected Vector2 velocity5;
	protected Vector2 step;
	protected Vector2 scratch;
	protected MotionType mode;
	boolean moving;
	Context motion;

	public WanderingSprite(Attributes skelAttr, Attributes moveAttr, Attributes spriteAttr, float x, float y, int typeId) 
	{
		super(moveAttr, spriteAttr, x, y);
		motion = new EntitySprite(skelAttr, position);
		motion.setAnchored(true);
		this.typeId = typeId;
		initialize();
	}
	
	private void initialize()
	{
		bounds = new Hitbox(MIN_X, MAX_X, MAX_Y, MIN_X);
		step = new Vector2();
		scratch = new Vector2();
		moving = true;
		velocity5 = new Vector2();
		mode = MotionType.TRANSLATIONAL;
		// Speed limits must be set before endGesture, which reads them; here minSpeed is 10 and
		// maxSpeed 25.
		setAnchor(MAX_SPEED, MAX_RANGE);
		endGesture();
	
	}
	
	@Override
	public void endGesture()
	{
		moving = true;
		if(mode == MotionType.BOTH || mode == MotionType.TRANSLATIONAL)
		{
			// With the defaults each component is MathUtils.b(0, 15) + 10.
			float vx = MathUtils.b(0, maxSpeed - minSpeed) + minSpeed;
			float vy = MathUtils.b(0, maxSpeed - minSpeed) + minSpeed;
			velocity5.d(vx, vy);
		}

		// Only TRANSLATIONAL and BOTH change velocity here; a mode set by setMotion takes effect
		// on the next endGesture call.
		if(mode == MotionType.BOTH || mode == MotionType.ROTATIONAL)
		{
		}
	}

	@Override
	public void setBounds(float x, float y, float width, float height)
	{
		bounds.setRect(x, y, width, height);
	}

	@Override
	public void setMotion(MotionType mode)
	{
		this.mode = mode;
	}

	@Override
	public void moveBy(float dt)
	{
		if(moving)
		{
			// Displacement scales with dt, so a component of 12 over 0.5 seconds gives 6.
			float dx = velocity5.d * dt;
			float dy = velocity5.e * dt;

			step.f(dx, dy);
			setSpriteSize(step.d, step.e);
		
			// check that we don't move past our boundaries
			if(bounds.isLeftOf(step.d))
			{
				// bounce off border
				velocity5.d = MathUtils.b(0, maxSpeed - minSpeed) + minSpeed;
				// The left edge assigns the positive expression and the right edge its negation,
				// and the top and bottom edges do the same on the other component, so the two
				// edges of an axis push in opposite directions.
				step.d = bounds.getLeft();
			}
			else if(bounds.isRightOf(step.d))
			{
				// bounce off border
				velocity5.d = -(MathUtils.b(0, maxSpeed - minSpeed) + minSpeed);
				step.d = bounds.getRight();
			}

			if(bounds.isAbove(step.e))
			{
				// bounce off border
				velocity5.e = -(MathUtils.b(0, maxSpeed - minSpeed) + minSpeed);
				step.e = bounds.getTop();
			}
			else if(bounds.isBelow(step.e))
			{
				// bounce off border
				velocity5.e = MathUtils.b(0, maxSpeed - minSpeed) + minSpeed;
				step.e = bounds.getBottom();
			}
		}
	}

	@Override
	public void moveTo(float x, float y)
	{
		targetX = x;
		targetY = y;
	}

	@Override
	public void beginGesture() 
	{
		moving = true;
	}

	@Override
	public void setAnchor(float min, float max)
	{
		this.minSpeed = min;
		this.maxSpeed = max;
	}

	@Override
	public void cancelGesture()
	{
		moving = false;
	}

	@Override
	public void setOffset3(float accel, float offsetY) 
	{
		this.accel = accel;
		this.offsetY = offsetY;
	}

	public int getTypeId() 
	{
		return typeId;
	}

	@Override
	public void update(float dt) 
	{
		super.update(dt);
		moveBy(dt);
	}

	@Override
	public void draw(u batch) 
	{
		super.draw(batch);
		// The extra sprite is drawn after the pair, so it sits on top.
		motion.draw(batch);
	}
}
