/*
 * Combines Host and Motion. Host already extends Motion, so Motion's members are inherited once.
 * It adds size, tint, timing, pause and user-data accessors on top of them. Several members
 * restate inherited signatures with @Override, so one implementation satisfies every interface
 * that declares them.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.model.Alignment;

public interface Context2 extends Host, Motion {

	abstract void setCenter(Vector2 rotationOrigin);

	abstract void setLocked(boolean locked);

	abstract boolean intersects(l clip);

	abstract void setSpeed2(float speed2);

	abstract float getWidth();

	abstract void reset2();

	abstract void setOrigin(Vector2 origin);

	/**
	 * Restates Motion.getOrigin with the same Vector2 return type.
	 */
	@Override
	abstract Vector2 getOrigin();

	/**
	 * setLocked2 is a separate method from setLocked, though both take one boolean.
	 */
	abstract void setLocked2(boolean locked);

	abstract void setSize(float width, float height);

	abstract float getDelta();

	abstract void setFlags(boolean hitGrid, boolean visited);

	abstract Vector2 getScale();

	abstract Vector2 getCenter();

	abstract void setOffset(float minX, float minY);

	abstract boolean isPaused();

	abstract void setRadius(float radius);

	abstract float getElapsed();

	@Override
	abstract boolean isHidden();

	abstract Vector2 getBounds();

	/**
	 * This is separate from Body2.setPosition, and setVelocity2 below is a distinct method with the
	 * same parameter type.
	 */
	abstract void setVelocity(Vector2 velocity);

	abstract void setSkew(float skewAmount, float half);

	abstract void setHeight2(float bounceOffset);

	abstract void setAttribute(Attributes selectorColor);

	abstract Vector2 getSize();

	abstract void setFrame(int frame);

	abstract void setPosition(float arcRadius, float descentBaseY);

	abstract int getFrameCount();

	/**
	 * Takes an Object, so getUserData at 360 returns it untyped and callers must cast.
	 */
	abstract void setUserData(Object selected);

	abstract void setVisible(boolean visible);

	abstract void pause();

	abstract void resume();

	abstract void setAcceleration(Vector2 side);

	/**
	 * Overrides Motion's two-float setVelocity. It overloads setVelocity(Vector2) and does not
	 * replace it.
	 */
	@Override
	abstract void setVelocity(float velocityX, float velocityY);

	abstract float getRotation();

	abstract float getHeight();

	abstract Vector2 getTarget();

	abstract Object getUserData();

	abstract void setTarget(Vector2 groundY);

	abstract void setDepth(float depth2);

	abstract boolean isLoaded();

	abstract void setWidth2(float overshoot);

	abstract void setTint(b_2 value2);

	/**
	 * Overrides the one-float setWidth that Body2 declares. setWidth2 at 368 is a different
	 * method.
	 */
	@Override
	abstract void setWidth(float minRadius);

	/**
	 * encloses, isOutside and the contains override at 394 all take an l, but each is a separate
	 * method.
	 */
	abstract boolean encloses(l b);

	abstract void setAngle(float targetAngle);

	abstract boolean isOutside(l b);

	abstract void setVelocity2(Vector2 velocity);

	abstract void setFlag(boolean flag);

	abstract float getRadius();

	abstract b_2 getTint();

	abstract Attributes getAttribute2();

	/**
	 * Matches getAlignment in both Controller and Element, so one method satisfies both.
	 */
	@Override
	abstract Alignment getAlignment();

	@Override
	abstract boolean contains(l other);

	@Override
	abstract boolean isGrounded();

	/**
	 * Restates Body2.getAngle with the same float return.
	 */
	@Override
	abstract float getAngle();

}
