/*
 * Combines Element and Context2, and Context2 already reaches Element. It adds zoom, tilt, roll,
 * fade, wrap, clipping, freezing and tint controls. Several members restate Context2 signatures
 * with @Override.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.core.Hitbox;

public interface Scene extends Element, Context2 {

	abstract void setZoom(float zoom);

	abstract void setClipped(boolean clipped);

	abstract float getZoom();

	abstract void setTilt(float tilt);

	abstract void refresh();

	abstract void setOverlayTint(b_2 tint);

	/**
	 * Restates the two-float setVelocity from Context2 and Motion.
	 */
	@Override
	abstract void setVelocity(float vx, float vy);

	abstract void setWrapX(boolean wrapX);

	abstract void setWrapY(boolean wrapY);

	abstract void setAnchor(Hitbox offset);

	/**
	 * setVelocity2 is a separate method from the inherited setVelocity(Vector2), even though both take
	 * the same vector type.
	 */
	@Override
	abstract void setVelocity2(Vector2 velocity);

	/**
	 * Restates Context2.setTarget with the same Vector2 parameter.
	 */
	@Override
	abstract void setTarget(Vector2 target);

	abstract void setRoll(float scale);

	abstract void setBackground(b_2 color);

	/**
	 * Restates Context2.setSkew, which takes two floats.
	 */
	@Override
	abstract void setSkew(float skewX, float skewY);

	abstract void setFrozen(boolean frozen);

	abstract void setFade(float fade);

}
