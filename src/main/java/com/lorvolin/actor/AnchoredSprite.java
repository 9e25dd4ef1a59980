/*
 * Pairs a layered sprite with a ScoreReel anchor label and drives one numeric value that the label
 * shows. Every Tuner slot method ignores its slot index and acts on that single value. When
 * animated, changes are queued in a TimedQueue and applied in update() once the queue dispatches;
 * otherwise they are applied at once. Applying a value updates the label, recomputes the midpoint
 * between target and anchor, and copies whichever layered effects are enabled.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Tuner;
import com.lorvolin.core.TimedQueue;
import com.lorvolin.model.Alignment;

public class AnchoredSprite extends LayeredSprite implements Tuner
{
	ScoreReel anchor;
	boolean animated;
	Vector2 centerPoint;
	TimedQueue animation;
	static int defaultCount = 10;
	
	public AnchoredSprite(BaseActor target, ScoreReel anchor) 
	{
		super(target);
		this.anchor = anchor;
		animated = true;
		centerPoint = new Vector2();
		// updateCenter reads anchor, so anchor must be assigned before this call.
		updateCenter();
		createAnimation(defaultCount);
	}

	private void createAnimation(int capacity) 
	{
		animation = new TimedQueue(capacity);
	}

	@Override
	public Vector2 getPosition() 
	{
		return centerPoint;
	}
	
	@Override
	public void enable(int slot)
	{
		setEnabledAll(true);
	}
	
	@Override
	public void disable(int slot)
	{
		setEnabledAll(false);
	}
	
	@Override
	public void addSlotValue(int slot, float value) 
	{
		setValue(getValue() + value);
	}

	@Override
	public void addSlotRange(int slot, float value, float range) 
	{
		setValueWithRate(getValue() + value, range);
	}
	
	@Override
	public float getSlotValue(int slot)
	{
		return getValue();
	}
	
	@Override
	public void setSlotValue(int slot, float value)
	{
		setValue(value);
	}
	
	@Override
	public void setSlotRange(int slot, float value, float range)
	{
		setValueWithRate(value, range);
	}
	
	@Override
	public void setEnabledAll(boolean enable)
	{
		super.setEnabledAll(enable);
		// Also hides or shows the anchor, which the base class version alone would leave as it is.
		anchor.setVisible2(enable);
	}
	
	@Override
	public float getValue() 
	{
		// The value always comes from the queue, whichever mode is set.
		return (float)animation.getCurrent();
	}
	
	@Override
    public void draw(u batch)
    {
		super.draw(batch);
		anchor.draw(batch);
    }
    
	@Override
	public void update(float dt) 
	{
		// The base update advances target, layers and both effects before the queue is checked,
		// and the anchor is updated last.
		super.update(dt);
		animation.update(dt);
		if(animated)
		{
			if(animation.isDispatched())
			{
				anchor.updateLabel((float)animation.getCurrent());
				updateCenter();

				if(isFrontEnabled())
					getFrontEffect().copy();
				if(isBackEnabled())
					getBackEffect().copy();
			}
		}
		
		anchor.update(dt);
	}

	@Override
	public void setValue(float value)
	{
		// With animation on, even a zero-duration change waits for the next update().
		setValueWithRate(value, 0);
	}
	
	@Override
	public void setValueWithRate(float value, float duration) 
	{
		if(animated)
		{
			animation.schedule(duration, value);
		}
		else
		{
			anchor.updateLabel(value);
			updateCenter();

			if(isFrontEnabled())
				getFrontEffect().copy();
			if(isBackEnabled())
				getBackEffect().copy();
		}
	}
	
	@Override
	public void setSlotScale(int slot, float value) 
	{
		anchor.updateLabel(value);
	}
	
	/**
	 * Updates only the label; the queue, the centre point and the effects stay as they are.
	 */
	@Override
	public void setLabelValue(float value) 
	{
		anchor.updateLabel(value);
	}
	
	public void setAnimated(boolean enable)
	{
		animated = enable;
	}
	
	void updateCenter()
	{
		// left-aligned anchors are measured from their left edge
		if(anchor.getAlignment() == Alignment.Left || anchor.getAlignment() == Alignment.TopLeft)
		{
			// Example: target d at 0, anchor d at 100 and anchor width 40 give (0 + 100 + 20) / 2
			// = 60, against 50 for other alignments; the e part is always the plain midpoint.
			centerPoint.d(((target.getPosition().d + anchor.getPosition().d) + (anchor.getWidth() / 2.0f)) / 2.0f, (target.getPosition().e + anchor.getPosition().e) / 2.0f);
		}
		else
		{
			centerPoint.d((target.getPosition().d + anchor.getPosition().d) / 2.0f, (target.getPosition().e + anchor.getPosition().e) / 2.0f);
		}
	}
		
	@Override
	public float getWidth()
	{
		// Example: target width 40, a gap of 30 between the d components and anchor width 20 give
		// 20 + 30 + 10 = 60, and a left-aligned anchor adds another 10 for 70.
		float maxX = (target.getWidth() / 2.0f) + Math.abs(target.getPosition().d - anchor.getPosition().d) + (anchor.getWidth() / 2.0f);
		if(anchor.getAlignment() == Alignment.TopLeft || anchor.getAlignment() == Alignment.Left)
			return maxX + (anchor.getWidth() / 2.0f); 
		
		return maxX; 
	}
	
	public boolean isAnimated()
	{
		return this.animated;
	}
}
