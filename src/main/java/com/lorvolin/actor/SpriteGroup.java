/*
 * Holds actors placed relative to a group origin and tracks the furthest left and right edges they
 * reach. Actors added from a model are built at a copy of the group position and then moved with
 * setPosition; actors added as objects are shifted by the origin less their own offset. Moving the
 * group shifts every actor by the same delta. update and draw do nothing until setVisible(true),
 * as the group starts hidden.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;

import java.util.ArrayList;
import java.util.List;

public class SpriteGroup
{
	public List<BaseActor> actors;

	Vector2 position;
	/**
	 * Edge extents from half each actor's width around its x; both start at 0 and only widen.
	 */
	float right;
	float left;
	boolean visible;
	
	public SpriteGroup(float x, float y)
	{
		this.actors = new ArrayList<BaseActor>();
		this.position = new Vector2(x, y);
		this.right = 0;
		this.left = 0;
		this.visible = false;
	}

	public int addActor(Attributes model, float x, float y)
	{
		return addActor(model, x, y, 1.0f);
	}

	public int addActor(Attributes model, float x, float y, float scale)
	{
		EntitySprite sprite = new EntitySprite(model, new Vector2(this.position));
		sprite.setPosition(x, y);
		sprite.setScale(scale);
		sprite.setActive(true);
		actors.add(sprite);
		// The index serves setActorPosition and setActorVisible; bounds are not updated here, so
		// call updateBounds afterwards.
		return actors.size() - 1;
	}

	public void updateBounds()
	{
		for(BaseActor a : this.actors)
		{
			// E.g. width 40 at x 100 gives an edge of 120, kept only if beyond the current right.
			if (a.getWidth() / 2 + a.getPosition().d > this.right)
			{
				this.right = a.getWidth() / 2 + a.getPosition().d;
			}
			if (-a.getWidth() / 2 + a.getPosition().d < this.left)
			{
				this.left = -a.getWidth() / 2 + a.getPosition().d;
			}
		}
	}

	public void update(float dt)
	{
		if (this.visible)
		{
			for (BaseActor a:this.actors)
			{
				a.update(dt);
			}
		}
	}

	public void setPosition(float x, float y)
	{
		// Moves actors by the delta so they keep their offsets, e.g. origin (0,0) to (10,5) moves
		// (3,3) to (13,8); left and right are not shifted.
		float dx = x - this.position.d;
		float dy = y - this.position.e;
		this.position.d(x, y);
		for (BaseActor e:this.actors)
		{
			e.setPosition(e.getPosition().d + dx, e.getPosition().e + dy);
		}
	}

	public void setActorPosition(float x, float y, int index)
	{
		BaseActor actor = this.actors.get(index);
		actor.setPosition(x, y);
		if (actor.getWidth() / 2 + actor.getPosition().d > this.right)
		{
			this.right = (actor.getWidth() / 2 + actor.getPosition().d);
		}
		if (-actor.getWidth() / 2 + actor.getPosition().d < this.left)
		{
			this.left = (-actor.getWidth() / 2 + actor.getPosition().d);
		}
	}

	public void setActorVisible(int index, boolean value)
	{
		this.actors.get(index).setActive(value);
	}

	public void draw(u batch)
	{
		if (this.visible)
		{
			for (BaseActor a:this.actors)
			{
				a.draw(batch);
			}
		}
	}

	public void addActor(BaseActor actor)
	{
		// alignActor moves the actor first, so the bounds check uses its shifted position.
		alignActor(actor);
		actor.setActive(true);
		if (actor.getWidth() / 2.0f + actor.getPosition().d > this.right)
		{
			this.right = (actor.getWidth() / 2.0f + actor.getPosition().d);
		}
		if (-actor.getWidth() / 2.0f + actor.getPosition().d < this.left)
		{
			this.left = (-actor.getWidth() / 2.0f + actor.getPosition().d);
		}
		this.actors.add(actor);
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isInView(l view)
	{
		// False when the origin's offset from the view plus the right extent exceeds
		// Element.NEGATIVE_BASE_OFFSET.
		if (this.position.d - view.a.a + view.j / 2.0f + this.right > Element.NEGATIVE_BASE_OFFSET)
		{
			return false;
		}
		return true;
	}

	public Vector2 getPosition()
	{
		return this.position;
	}

	void alignActor(BaseActor actor)
	{
		// Adds the origin and subtracts the actor's offset, e.g. actor (5,0), offset (2,0), origin
		// (100,50) ends at (103,50).
		actor.setPosition(actor.getPosition().d + this.position.d - actor.getOffset().d, actor.getPosition().e + this.position.e - actor.getOffset().e);

		if (actor.getWidth() / 2.0f + actor.getPosition().d > this.right)
		{
			this.right = (actor.getWidth() / 2.0f + actor.getPosition().d);
		}
		if (-actor.getWidth() / 2.0f + actor.getPosition().d < this.left)
		{
			this.left = (-actor.getWidth() / 2.0f + actor.getPosition().d);
		}
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public float getLeft()
	{
		return this.left;
	}

	public float getRight()
	{
		return this.right;
	}
}
