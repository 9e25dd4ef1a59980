package com.lorvolin.api;

import com.badlogic.gdx.math.Vector2;

/**
 * Body2 extends Positioned, so every Body2 also has draw, update and getPosition.
 */
public interface Body2 extends Positioned {

	abstract boolean isHidden();

	abstract void setWidth(float width);

	/**
	 * This redeclares the getPosition inherited through Positioned with the same return type, so
	 * it adds no new contract.
	 */
	@Override
	abstract Vector2 getPosition();

	abstract void setActive(boolean active);

	abstract void reset();

	abstract boolean isGrounded();

	abstract int getStateIndex();

	abstract void setHeight(float height);

	abstract float getAngle();

	abstract boolean isAlive();

	abstract void setState(int stateIndex);

	/**
	 * Sprite and Stage override this signature, and one implementation serves both whatever the
	 * parameter names.
	 */
	abstract void setBounds(float length, float radius);

	/**
	 * This is the vector form of setBounds.
	 */
	abstract void setPosition(Vector2 velocity);

}
