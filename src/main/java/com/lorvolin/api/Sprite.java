/*
 * A Motion with position, scale, depth, flip, opacity and region accessors. It narrows getOrigin
 * and getPosition to return ad.
 */
package com.lorvolin.api;

import com.badlogic.gdx.math.ad;
import com.lorvolin.objects.Vector3Data;
import com.lorvolin.model.ShapeType;

public interface Sprite extends Motion {

	abstract float getX();

	/**
	 * Interface fields are implicitly public static final, so GRID_STEP is 16 for every
	 * implementer.
	 */
	int GRID_STEP = 16;

	abstract float getY();

	/**
	 * Overrides Motion.getOrigin with an ad return. Java allows this only if ad is a subtype of
	 * Vector2.
	 */
	@Override
	abstract ad getOrigin();

	abstract void setPivot(float originX, float originY);

	@Override
	abstract void setWidth(float drawWidth);

	@Override
	abstract void setVelocity(float vx, float vy);

	/**
	 * Overrides Body2.setBounds, which takes two floats.
	 */
	@Override
	abstract void setBounds(float startY, float moveSpeed);

	/**
	 * Takes two floats, unlike Context2.setAcceleration, which takes a Vector2.
	 */
	abstract void setAcceleration(float tiltDegrees, float originX);

	abstract void setOffset(float offsetX, float offsetY);

	abstract void setDepth(float rotation);

	abstract void setTilt(float tilt);

	abstract void flip();

	@Override
	abstract float getAngle();

	abstract boolean isVisible();

	abstract void setShape(ShapeType shapeType);

	abstract void setScale(float scaleX, float scaleY);

	abstract void setFlipped(boolean flipped);

	abstract void setOpacity(float opacity);

	abstract void setSize(float targetSpriteWidth, float drawWidth);

	abstract float getDepth();

	abstract float getScaleY();

	/**
	 * Narrows Body2.getPosition from Vector2 to ad. Java allows this only if ad is a subtype of
	 * Vector2.
	 */
	@Override
	abstract ad getPosition();

	abstract float getScaleX();

	abstract void setHeight3(float height);

	abstract void setSpeed3(float speed);

	abstract void setLift(float height);

	abstract void setRegion(Vector3Data region);

	abstract Vector3Data getRegion();

	/**
	 * Restates Element.getZ with the same float return.
	 */
	@Override
	abstract float getZ();

}
