/*
 * Extends Body2 with size, shape, attribute, alignment and overlap queries, and defines shared int
 * constants.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

public interface Element extends Body2 {

	/**
	 * SIZE_LARGE and SIZE_MEDIUM both hold 50, and NEGATIVE_SIZE holds -50. Interface fields are
	 * implicitly public static final.
	 */
	int SIZE_LARGE = 50;
	int SIZE_MEDIUM = 50;
	int NEGATIVE_SIZE = -50;
	/**
	 * Copies GameConfig.screenWidth. NEGATIVE_BASE_OFFSET below is its negation, so a width of 800
	 * gives -800.
	 */
	int BASE_OFFSET = GameConfig.screenWidth;
	int NEGATIVE_BASE_OFFSET = 0 - BASE_OFFSET;
	/**
	 * Adds 50 to GameConfig.screenHeight, so a height of 480 gives 530.
	 */
	int PADDED_OFFSET = GameConfig.screenHeight + 50;

	abstract float getWidth();

	abstract boolean overlaps(l target);

	@Override
	abstract int getStateIndex();

	@Override
	abstract void update(float scale);

	abstract ShapeType getShape();

	abstract Attributes getAttribute();

	@Override
	abstract void setState(int state);

	/**
	 * Context2 adds encloses and isOutside, which take the same parameter type as contains and
	 * overlaps but are separate methods.
	 */
	abstract boolean contains(l other);

	@Override
	abstract void draw(u lookFor);

	/**
	 * Shares its signature with Controller.getAlignment, so types that extend both need only one
	 * method.
	 */
	abstract Alignment getAlignment();

	abstract ObjectKind getSettings();

	abstract float getHeight();

	abstract float getZ();

}
