/*
 * Groups several children and shows one at a time: activeIndex picks the child that draws, is
 * hit-tested and supplies the alignment, and a completed touch on it moves activeIndex on to the
 * next child. Position and offset belong to the group. setBounds, setPosition and setVelocity
 * update them and push them to every child. Most other calls are forwarded to all children. Three
 * separate flags are kept: active gates drawing and liveness, enabled is forwarded through
 * setActive2, and interactive is forwarded through setEnabled.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Context;
import com.lorvolin.api.Element;
import com.lorvolin.api.Host;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

import java.util.ArrayList;
import java.util.List;

public class ActorGroup2 implements Host
{
	/**
	 * Starts false, so nothing draws and isAlive and isGrounded report false until setActive(true)
	 * is called.
	 */
	boolean active;
	boolean touched;
	boolean enabled;
	int zIndex;
	protected Vector2 position;
	protected com.badlogic.gdx.math.ad offset;
	List<Context> children;
	/**
	 * Index of the one child that draws, is hit-tested and gives the alignment; reset puts it back
	 * to 0.
	 */
	int activeIndex;
	boolean interactive;

	public ActorGroup2(float x, float y)
	{
		position = new Vector2(x, y);
		offset = new com.badlogic.gdx.math.ad();
		children = new ArrayList<Context>();
		activeIndex = 0;
		interactive = true;
	}

	@Override
	public void draw(u batch)
	{
		if (active)
		{
			if (children.size() > 0)
			{
				// Skips drawing when activeIndex is past the end of the list.
				if (activeIndex < children.size())
				{
					children.get(activeIndex).draw(batch);
				}
			}
		}
	}

	@Override
	public void update(float dt)
	{
		for (Context child : children)
		{
			child.update(dt);
			// Each child is released right after its own update on every frame.
			child.release();
		}

	}

	@Override
	public boolean contains(l point)
	{
		return false;
	}

	@Override
	public void attachTo(Element target, Alignment cursor, float range)
	{
		for (Context child : children)
		{
			child.attachTo(target, cursor, range);
		}
	}

	@Override
	public void trigger()
	{
		for (Context child : children)
		{
			child.trigger();
		}
	}

	@Override
	public void setSlot2(int slotIndex)
	{
		for (Context child : children)
		{
			child.setSlot2(slotIndex);
		}
	}

	@Override
	public boolean hitTest(float iX, float iY, int inputEvent)
	{
		// Cleared on every call, so isArmed reflects only the most recent hit test.
		touched = false;
		if (inputEvent > TouchState.NO_TOUCH.GetValue())
		{
			// Needs at least one child; with an empty list this get throws
			// IndexOutOfBoundsException for any event above NO_TOUCH.
			boolean hit = children.get(activeIndex).hitTest(iX, iY, inputEvent);
			if (inputEvent == TouchState.TOUCH_END.GetValue() && hit)
			{
				touched = true;
				// Only a touch end that hits the child advances the index, wrapping at the end:
				// with 3 children, index 2 becomes (2 + 1) % 3 = 0.
				activeIndex = (activeIndex + 1) % children.size();
			}
		}
		return touched;
	}

	@Override
	public void release()
	{

		for (Context child : children)
		{
			child.release();
		}
	}

	@Override
	public int getStateIndex()
	{
		return zIndex;
	}

	@Override
	public Alignment getAlignment()
	{
		return children.get(activeIndex).getAlignment();
	}

	@Override
	public boolean isAlive()
	{
		return active;
	}

	public void setActive2(boolean isActive)
	{
		enabled = isActive;
		for (Context child : children)
		{
			child.setActive(enabled);
		}
	}

	@Override
	public boolean isReady()
	{
		return interactive;
	}

	@Override
	public void setState(int seq)
	{
		zIndex = seq;
	}

	@Override
	public boolean isHidden()
	{
		return false;
	}

	@Override
	public boolean contains(float px, float py)
	{
		return false;
	}

	@Override
	public boolean overlaps(l region)
	{
		return false;
	}

	@Override
	public Attributes getAttribute()
	{
		return null;
	}

	@Override
	public boolean isActive()
	{
		return enabled;
	}

	@Override
	public void reset()
	{
		activeIndex = 0;

	}

	@Override
	public void setBounds(float width, float workHeight)
	{
		// The group's position is updated first, and then that same position object is handed to
		// each child.
		position.d(width, workHeight);
		for (Context child : children)
		{
			child.setPosition(position);
		}
	}

	@Override
	public void setPosition(Vector2 iPos)
	{
		// Goes through setBounds with the vector's two components so the children are updated as
		// well.
		setBounds(iPos.d, iPos.e);
	}

	@Override
	public void moveTo(float x, float y, boolean cause2)
	{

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
	public float getAngle()
	{
		return 0;
	}

	@Override
	public Vector2 getOrigin()
	{
		return offset;
	}

	@Override
	public void setVelocity(float x, float y)
	{
		// The shared offset is updated first and then given to every child.
		offset.d(x, y);
		for (Context child : children)
		{
			child.setOffset(offset);
		}
	}

	@Override
	public void setSpeed(float diameter)
	{
	}

	@Override
	public void setHeight(float maxY)
	{
	}

	@Override
	public void setWidth(float width)
	{
	}

	@Override
	public Vector2 getPosition()
	{
		return position;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		interactive = enabled;
		for (Context child : children)
		{
			child.setEnabled(interactive);
		}
	}

	@Override
	public boolean isGrounded()
	{
		return active;
	}

	@Override
	public void setActive(boolean isStatic)
	{
		active = isStatic;
	}

	@Override
	public float getRange()
	{
		return 0;
	}

	public void addChild(Attributes image, int index)
	{
		// The new child is built on the group's position and given the group's offset. The index
		// is both its layer and its place in the list, so it must lie between 0 and the current
		// size.
		EntitySprite quad = new EntitySprite(image, position);
		quad.setOffset(offset);
		quad.setLayer(index);
		children.add(index, quad);
	}

	@Override
	public boolean isArmed()
	{
		return touched;
	}

	@Override
	public ObjectKind getSettings()
	{
		return ObjectKind.TEXTURE;
	}

	@Override
	public void setRows(int i)
	{
		for (Context child : children)
		{
			child.setRows(i);
		}
	}

	public int getActiveIndex()
	{
		return activeIndex;
	}

	public void setActiveIndex(int i)
	{
		// Wraps by modulo, so 5 with 3 children gives 2. With no children the modulo throws
		// ArithmeticException.
		activeIndex = i % children.size();
	}

}
