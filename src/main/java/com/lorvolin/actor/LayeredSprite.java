/*
 * Wraps a BaseActor target with lists of back and front layer actors plus two effects, a
 * CardTweener and a ReelPlayer, and forwards most Controller and Enabler calls straight to the
 * target. Drawing puts back layers under the target and front layers over it. update() advances
 * the target, then front layers, back layers, and finally both effects, while step() advances only
 * the target. Subclasses decide when to copy the effects, guarded by the front and back enabled
 * flags.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Context;
import com.lorvolin.api.Controller;
import com.lorvolin.api.Enabler;
import com.lorvolin.api.Element;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

import java.util.ArrayList;
import java.util.List;

public class LayeredSprite implements Controller, Enabler
{
	BaseActor target;
	/**
	 * Both flags default to false and the constructor leaves them so, so subclass checks skip the
	 * effects until setFrontEnabled or setBackEnabled is called.
	 */
	boolean frontEnabled;
	boolean backEnabled;
	
	CardTweener frontEffect;
	ReelPlayer backEffect;
	
	List<BaseActor> backLayers;
	List<BaseActor> frontLayers;

	public LayeredSprite(BaseActor target)
	{
		this.target = target;
		frontEffect = new CardTweener(target);
		backEffect = new ReelPlayer(target);
		// Both effects start with their flag off, the tweener with flipping off and the player
		// with interpolating off.
		frontEffect.withFlag(false);
		frontEffect.setFlipping(false);
		backEffect.setInterpolating(false);
		backEffect.withFlag(false);
		backLayers = new ArrayList<BaseActor>();
		frontLayers = new ArrayList<BaseActor>();
	}

	public void addBackLayer(BaseActor actor)
	{
		// Layers keep insertion order, which is also their draw and update order; the same actor
		// may be added more than once.
		backLayers.add(actor);
	}
	
	public BaseActor getBackLayer(int index)
	{
		// Throws IndexOutOfBoundsException for an index outside the back list.
		return backLayers.get(index);
	}
	
	public void addFrontLayer(BaseActor effect)
	{
		frontLayers.add(effect);
	}
	
	public Context getTarget()
	{
		return target;
	}

	public CardTweener getFrontEffect()
	{
		return frontEffect;
	}

	public ReelPlayer getBackEffect()
	{
		return backEffect;
	}

	public boolean isFrontEnabled()
	{
		return frontEnabled;
	}

	public boolean isBackEnabled()
	{
		return backEnabled;
	}

	public void setFrontEnabled(boolean enable)
	{
		frontEnabled = enable;
	}
	
	public void setBackEnabled(boolean enable)
	{
		backEnabled = enable;
	}

	public void step(float dt)
	{
		// Only the target steps. Layers and effects move only through update().
		target.update(dt);
	}

	@Override
	public void draw(u batch)
	{
		// The order sets the stacking: back layers drawn first end up beneath the target and front
		// layers on top.
		renderBack(batch);
		target.draw(batch);
		renderFront(batch);
	}

	public void renderFront(u batch)
	{
		for(Context sprite : frontLayers)
			sprite.draw(batch);
	}

	public void renderBack(u batch)
	{
		for(Context sprite : backLayers)
			sprite.draw(batch);
	}

	@Override
	public boolean contains(float x, float y)
	{
		return target.contains(x, y);
	}

	@Override
	public boolean contains(l rect)
	{
		return target.contains(rect);
	}

	@Override
	public boolean overlaps(l rect)
	{
		return target.overlaps(rect);
	}

	@Override
	public void setPosition(Vector2 position)
	{
		// Routes through setBounds, so a subclass override of setBounds also governs setPosition.
		setBounds(position.d, position.e);
	}

	@Override
	public void setEnabled(boolean enable)
	{
		target.setEnabled(enable);
	}

	@Override
	public void attachTo(Element layout, Alignment alignment, float offset)
	{
		target.attachTo(layout, alignment, offset);
	}

	public void setEnabledAll(boolean enable)
	{
		// Subclasses override this to hide extra parts; AnchoredSprite does so for its anchor.
		setAllVisible(enable);
	}

	public void setAllVisible(boolean enable)
	{
		// Visibility is pushed to the target and every layer, front and back alike.
		target.setVisible(enable);
		for(Context sprite : frontLayers)
			sprite.setVisible(enable);
		
		for(Context sprite : backLayers)
			sprite.setVisible(enable);
	}

	@Override
	public Vector2 getPosition()
	{
		return target.getPosition();
	}

	@Override
	public Alignment getAlignment()
	{
		return target.getAlignment();
	}

	@Override
	public void setRows(int value)
	{
		target.setRows(value);
	}

	@Override
	public void setState(int value)
	{
		target.setState(value);
	}

	@Override
	public void setSlot2(int value)
	{
		target.setSlot2(value);;
	}

	@Override
	public void reset()
	{
		target.reset();
		backEffect.getParent();
		frontEffect.getParent();
	}

	public void updateAll(float dt)
	{
		target.update(dt);
		updateFront(dt);
		updateBack(dt);
	}

	public void updateBack(float dt)
	{
		for(Context sprite : backLayers)
			sprite.update(dt);
	}

	public void updateFront(float dt)
	{
		for(Context sprite : frontLayers)
			sprite.update(dt);
	}

	@Override
	public boolean isActive()
	{
		return target.isActive();
	}

	@Override
	public boolean isHidden()
	{
		return target.isHidden();
	}

	@Override
	public boolean isGrounded()
	{
		return target.isGrounded();
	}

	@Override
	public int getStateIndex()
	{
		return target.getStateIndex();
	}

	@Override
	public float getWidth()
	{
		// Returns the scaled width, while setWidth passes a raw width to the target; getHeight
		// scales by the second component of getScale() in the same way.
		return target.getWidth() * target.getScaleX();
	}

	@Override
	public float getHeight()
	{
		return target.getHeight() * target.getScale().e;
	}

	@Override
	public void update(float dt)
	{
		// Target and layers are updated before the effects, so the effects run after the target
		// has changed for this frame.
		updateAll(dt);		
		backEffect.update(dt);
		frontEffect.update(dt);		
	}

	@Override
	public void setBounds(float x, float y)
	{
		target.setBounds(x, y);
	}

	@Override
	public boolean hitTest(float worldX, float worldY, int pointer)
	{
		return target.hitTest(worldX, worldY, pointer);
	}

	@Override
	public void release()
	{
		target.release();
	}

	@Override
	public void setActive(boolean active)
	{
		target.setActive(active);
	}

	@Override
	public Attributes getAttribute()
	{
		return target.getAttribute();
	}

	@Override
	public void setWidth(float value)
	{
		target.setWidth(value);
	}

	@Override
	public void setHeight(float value)
	{
		target.setHeight(value);
	}

	@Override
	public float getZ()
	{
		return target.getZ();
	}

	@Override
	public ShapeType getShape()
	{
		return target.getShape();
	}

	@Override
	public ObjectKind getSettings()
	{
		return target.getSettings();
	}

	@Override
	public boolean isAlive()
	{
		return target.isAlive();
	}

	@Override
	public boolean isArmed()
	{
		return target.isArmed();
	}

	@Override
	public boolean isReady()
	{
		return target.isReady();
	}

	@Override
	public void trigger()
	{
		target.trigger();
	}

	@Override
	public float getRange()
	{
		return target.getRange();
	}

	@Override
	public float getAngle()
	{
		return target.getAngle();
	}

}
