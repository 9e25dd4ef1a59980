/*
 * Declares only abstract methods and holds no state, so every rule about how motion, placement and
 * flags interact lives in the implementing class. The getters and setters come in pairs, and
 * several setters take either a Vector2 or two floats.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;

/**
 * The actor's own controls on top of Actor: motion (velocity, acceleration, drag, rotation,
 * heading), placement (offset, translation, scale, depth, layer, anchoring), tint, visibility,
 * flags and the touch handlers. BaseActor implements it; Context2 repeats part of it under its
 * own names.
 */
public interface Context extends Actor {
	abstract Vector2 getOffset();

	abstract void setOffset(Vector2 offset);

	abstract void setOffset(float x, float y);

	abstract void updateAnchor();

	abstract void updateHeading();

	abstract float getRadius();

	abstract boolean isCollidable();

	abstract void setCollidable(boolean value);

	abstract boolean isInteractive();

	abstract void setInteractive(boolean value);

	abstract boolean isAnchored();

	abstract void setAnchored(boolean value);

	abstract int getKind();

	abstract void setKind(int kind);

	abstract Object getUserData();

	abstract void setUserData(Object userData);

	abstract Vector2 getVelocity();

	abstract void setVelocity(Vector2 velocity);

	abstract void setVelocity(float x, float y);

	abstract Vector2 getAcceleration();

	abstract void setAcceleration(Vector2 acceleration);

	abstract void setAcceleration(float x, float y);

	abstract void setAcceleration(float x, float y, boolean ignoreMass);

	/**
	 * The single-value form sits beside the per-axis forms; the interface leaves it to the
	 * implementer how one value applies to both axes.
	 */
	abstract void setAcceleration(float value);

	abstract Vector2 getDrag();

	abstract void setDrag(Vector2 drag);

	abstract void setDrag(float x, float y);

	abstract float getAngularVelocity();

	abstract void setAngularVelocity(float speed);

	abstract void setMaxRotationSpeed(float speed);

	abstract void setRotates(boolean value);

	abstract void startRotating();

	abstract void stopRotating();

	abstract boolean isRotating();

	abstract void setRotation(float angle);

	abstract float getHeading();

	abstract void setHeading(float heading);

	abstract void setPosition(float x, float y);

	abstract Vector2 getTranslation();

	abstract void setTranslation(Vector2 translation);

	abstract Vector2 getScale();

	abstract float getScaleX();

	abstract void setScale(float value);

	abstract void setScale(float x, float y);

	abstract float getDepth();

	abstract void setDepth(float depth);

	abstract int getLayer();

	abstract void setLayer(int layer);

	abstract Color getTint();

	/**
	 * getTint's result can be handed back here, since ParticleEmitter's tint field shows that a
	 * Color is assignable to b_2.
	 */
	abstract void setTint(b_2 color);

	abstract boolean isVisible();

	abstract void setVisible(boolean visible);

	/**
	 * A second visibility pair, separate from isVisible and setVisible; nothing declared here ties
	 * the two pairs together.
	 */
	abstract boolean isShown();

	abstract void setShown(boolean visible);

	abstract float getInset();

	abstract float getPadding();

	/**
	 * The four touch handlers each take the same l argument and return a boolean, so a caller can
	 * route down, up, drag and tap separately.
	 */
	abstract boolean handleTouchDown(l view);

	abstract boolean handleTouchUp(l view);

	abstract boolean handleDrag(l view);

	abstract boolean handleTap(l view);
}
