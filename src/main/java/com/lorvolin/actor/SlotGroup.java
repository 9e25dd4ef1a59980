/*
 * Manages a fixed row of ActorGroup slots and shows the first count of them, where count is the
 * numeric value exposed through Tuner. Value changes either set count at once and refresh slot
 * effects, or, while animating, are queued in a TimedQueue and applied when update() sees a
 * dispatch. update() does nothing while inactive, so queued changes and slot updates pause until
 * enable is called. Most Controller queries return fixed values.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Enabler;
import com.lorvolin.api.Tuner;
import com.lorvolin.core.TimedQueue;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

public class SlotGroup implements Tuner, Enabler
{
	ActorGroup[] slots;
	boolean animating;
	ReelState slotLayer;
	Transform overlay;
	/**
	 * Number of slots drawn; starts at 0, so nothing is drawn until a value is set.
	 */
	int count;
	boolean active;
	TimedQueue animation = new TimedQueue(defaultCapacity);
	static int defaultCapacity = 10;
	
	public SlotGroup(Attributes attr, int count, float x, float y, float width, float height) 
	{
		slots = new ActorGroup[count];
		for(int i = 0; i < slots.length; i++)
		{
			// Each slot starts where the previous one was shifted by width and height; e.g. x 0, y
			// 0, width 10, height 0 give x of 0, 10 and 20 with y fixed.
			slots[i] = new ActorGroup(new EntitySprite(attr, new Vector2(x, y)));
			slots[i].getActor().setActive(false);
			x += width;
			y += height;
		}
	
		slotLayer = new ReelState();
		overlay = new Transform();
		this.count = 0;
		active = true;
	}

	private void updateSlots() 
	{
		for(int i = 0; i < slots.length; i++)
		{
			// Only slots whose flip flags are set copy their mover or spinner; attachLayer sets
			// the Y flag on every slot.
			if(slots[i].isFlipX())
				slots[i].getMover().copy();
			
			if(slots[i].isFlipY())
				slots[i].getSpinner().copy();
		}
	}
	
	@Override
	public boolean isHidden() 
	{
		return false;
	}

	@Override
	public float getWidth() 
	{
		return 0;
	}

	@Override
	public float getHeight() 
	{
		return 0;
	}

	@Override
	public Vector2 getPosition() 
	{
		// No position is tracked, so callers must handle null here.
		return null;
	}

	@Override
	public Alignment getAlignment() 
	{
		return Alignment.None;
	}

	@Override
	public void setHeight(float dt) 
	{
	}

	@Override
	public void draw(u batch) 
	{
		if(active)
			renderSlots(batch);
	}

	public void attachLayer(ReelState layer) 
	{
		slotLayer.copyFrom(layer);

		for(int i = 0; i < slots.length; i++)
		{
			slots[i].getSpinner().copyFrom(layer);
			slots[i].setFlipY(true);
		}
	}

	void renderSlots(u batch) 
	{
		// A count above slots.length draws every slot, and a negative one draws nothing.
		for(int i = 0; i < count && i < slots.length; i++)
			slots[i].draw(batch);
	}
	
	@Override
	public void disable(int index) 
	{
		setEnabled(false);
	}
	
	@Override
	public void enable(int index) 
	{
		setEnabled(true);
	}

	@Override
	public void setSlotScale(int slot, float value) 
	{
		// Sets count directly, truncating toward zero (2.9 becomes 2), without going through the
		// queue or refreshing slots.
		count = (int)value;
	}
	
	@Override
	public void setEnabled(boolean enable) 
	{
		active = enable;
	}

	@Override
	public void setBounds(float width, float height) 
	{
	}

	@Override
	public boolean contains(float worldX, float worldY) 
	{
		return false;
	}

	@Override
	public boolean contains(l rect) 
	{
		return false;
	}

	@Override
	public boolean overlaps(l rect) 
	{
		return false;
	}

	@Override
	public void setPosition(Vector2 position) 
	{
	}

	@Override
	public boolean hitTest(float worldX, float worldY, int pointer) 
	{
		return false;
	}

	@Override
	public void setRows(int value) 
	{
		// Applies to every slot, including those beyond count that are not drawn.
		for(int i = 0; i < slots.length; i++)
			slots[i].getActor().setRows(value);
	}

	@Override
	public void setState(int state) 
	{
		for(int i = 0; i < slots.length; i++)
			slots[i].getActor().setState(state);
	}

	@Override
	public void reset() 
	{
	}

	@Override
	public boolean isAlive() 
	{
		return active;
	}

	@Override
	public boolean isGrounded() 
	{
		return active;
	}

	@Override
	public int getStateIndex() 
	{
		return 0;
	}

	@Override
	public Attributes getAttribute() 
	{
		return null;
	}

	@Override
	public void setWidth(float value) 
	{
	}

	@Override
	public float getZ() 
	{
		return 0;
	}

	@Override
	public ShapeType getShape() 
	{
		return ShapeType.RECTANGLE;
	}

	@Override
	public ObjectKind getSettings() 
	{
		return ObjectKind.TEXTURE;
	}

	@Override
	public boolean isArmed() 
	{
		return false;
	}

	@Override
	public boolean isReady() 
	{
		return false;
	}

	@Override
	public void trigger() 
	{
	}

	@Override
	public float getRange() 
	{
		return 0;
	}

	@Override
	public float getAngle() 
	{
		return 0;
	}
	
	public void setAnimating(boolean enable) 
	{
		animating = enable;
	}

	public boolean isAnimating() 
	{
		return animating;
	}

	@Override
	public void setLabelValue(float value) 
	{
		count = (int)value;
	}

	@Override
	public void setActive(boolean active) 
	{
	}

	@Override
	public void setValue(float value)
	{
		setValueWithRate(value, 0);
	}
	
	@Override
	public void setValueWithRate(float value, float duration) 
	{
		// animating starts false, so values apply immediately until setAnimating(true) is called.
		if(animating)
		{
			// The count changes only when the queue dispatches during update().
			animation.schedule(duration, value);
		}
		else
		{
			count = (int)value;
			updateSlots();
		}
	}

	@Override
	public void update(float dt) 
	{
		if(active)
		{
			animation.update(dt);
			if(animating)
			{
				if(animation.isDispatched())
				{
					// intValue truncates like the cast in setValueWithRate, so a dispatched 3.7
					// shows three slots.
					count = ((Number)animation.getCurrent()).intValue();
					updateSlots();
				}
			}
		
			// All slots advance, not only the drawn ones.
			advanceSlots(dt);
		}
	}

	void advanceSlots(float dt) 
	{
		for(int i = 0; i < slots.length; i++)
			slots[i].update(dt);
	}

	@Override
	public float getValue() 
	{
		return (float)count;
	}

	@Override
	public float getSlotValue(int slot) 
	{
		return count;
	}

	@Override
	public void setSlotValue(int slot, float value) 
	{
		setValue(value);
	}

	@Override
	public void addSlotValue(int slot, float value) 
	{
		// While animating, getValue still returns the current count, so two adds before a dispatch
		// both start from the same count.
		setValue(getValue() + value);
	}

	@Override
	public void addSlotRange(int index, float value, float range) 
	{
		setValueWithRate(getValue() + value, range);
	}

	@Override
	public void setSlotRange(int index, float value, float range) 
	{
		setValueWithRate(value, range);
	}

	@Override
	public void setSlot2(int slot) 
	{
	}
}
