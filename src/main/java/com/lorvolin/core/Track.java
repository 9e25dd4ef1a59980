/*
 * An abstract position along a start..end range divided into step-sized segments, each mapped to
 * an id in the ids array. Every position change recomputes the segment index, clamps the position
 * and calls updateId. updateId picks the segment's id, or -1 when the index is out of range, and
 * then always calls the subclass hook onSegmentChanged.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.MathUtils;
import com.lorvolin.api.Owner;

public abstract class Track
{
	protected float position, start, end,
					step;
	float speed;
	protected String name, label;
	protected int index, segmentCount;
	protected int typeId;
	protected Owner source;
	protected long[] ids;
	protected long currentId;
	
	public Track(int typeId, String label, float initialPosition, Owner source, long[] sources)
	{
		this.typeId = typeId;
		this.label = label;
		this.speed = 1f;
		this.source = source;
		this.ids = sources;
		
		position = initialPosition;
		// updateId runs here before configure has set start, end and step, and its
		// onSegmentChanged call happens before any subclass field initializers have run.
		updateId();
	}
	
	public float getPosition()
	{
		return position;
	}
	
	public abstract void advance(float dt);

	public void configure(float start, float end, float step, float velocity) 
	{
		this.start = start;
		this.end = end;
		speed = velocity;
		this.step = step;
		// For example, start 0, end 10 and step 2 give 5 + 1 = 6 segments.
		segmentCount = (int)((end - start) / this.step);
		segmentCount++;
		
		updateIndex();
	}
	
	public abstract void draw(u batch);
	
	public abstract boolean contains(float x, float y);
	
	public boolean seekSegment(int value)
	{
		float jumpDelta = value * step;
		return moveBy(jumpDelta);
	}
	
	// segment index counts from the start for positive speed, from the end otherwise
	void updateIndex()
	{ 
		if (speed > 0)
		{
			// For example, start 0, step 2 and position 5 give index 2, which becomes 3 after the
			// increment below.
			index = (int)((position-start) / step);
		}
		else 
		{
			index = MathUtils.o((end-position)/step);
		}
		
		index++;
	}
	
	public void setPosition(float value)
	{
		position = value;
		updateIndex();
		clampPosition();
		updateId();
	}
	
	public boolean advanceSegment()
	{
		return moveBy(step);
	}
	
	public boolean moveBy(float dt)
	{
		if (isInRange())
		{
			// Movement is scaled by speed, so seekSegment(2) with speed 1 and step 2 moves by 4;
			// once the position is out of range, nothing moves.
			position += (dt*speed);
			updateIndex();
			clampPosition();
			updateId();
			return true;
		}
	
		updateId();
		return false;
	}
	
	public void clampPosition()
	{
		if (position > end)
		{
			position = end;
		}
		else if (position < start)
		{
			position = start;
		}
	}
	
	public Owner getSource()
	{
		return source;
	}
	
	public boolean isInRange()
	{
		if (position > end) return false;
		if (position < start) return false;
		return true;
	}
	
	public long getId()
	{
		return currentId;
	}
	
	void updateId()
	{
		updateIndex();
		
		if (index > -1 && index < ids.length)
		{
			currentId = ids[index];
		}
		else currentId = -1;
		
		onSegmentChanged();
	}
	
	public abstract void onSegmentChanged();
	
	
	
}
