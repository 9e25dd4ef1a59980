/*
 * An Element that takes items and many display setters: color and tint, position, scale, bounds,
 * padding, skew, wrap and pause state. It exposes one getter, getMode. Most setters take an x and
 * y pair of floats, while a few take ad, Hitbox or int arguments.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.ad;
import com.lorvolin.core.Hitbox;
import com.lorvolin.behavior.Mode;

public interface Layer extends Element {

	abstract void addLayerItem(Element item);

	abstract void setLayerColor(b_2 color);

	abstract void setLayerPosition(float x, float y);

	/**
	 * Takes three floats: the two scale factors and an opacity.
	 */
	abstract void setLayerScale(float scaleX, float scaleY, float opacity);

	abstract void setLayerDrift(float driftX, float driftY);

	/**
	 * Unlike the other size-like setters, this one takes two ints.
	 */
	abstract void setLayerSize(int cellSize, int width);

	abstract void clearLayer();

	/**
	 * setLayerBounds and setLayerRect at 777 have the same four-float signature but are separate
	 * methods.
	 */
	abstract void setLayerBounds(float primaryX, float primaryY, float secondaryX, float secondaryY);

	/**
	 * setLayerVisible and setLayerHidden at 763 are separate setters, so their relation is set by
	 * the implementation.
	 */
	abstract void setLayerLocked(boolean locked);

	abstract void setLayerVisible(boolean visible);

	abstract void setLayerMargin(float marginX, float marginY);

	abstract void setLayerFlipped(boolean flipped);

	abstract void setLayerGap(float gapX, float gapY);

	abstract void setLayerHidden(boolean hidden);

	abstract void setLayerIndex(int index);

	abstract void setLayerPivot(ad primary);

	abstract Mode getMode();

	/**
	 * Takes an ad plus a separate float, like setLayerSpeed at 785.
	 */
	abstract void setLayerOffset(ad offset, float offsetY);

	abstract void setLayerTint(b_2 tint);

	abstract void setLayerAnchor(Hitbox offset);

	abstract void setLayerRect(float primaryX, float primaryY, float secondaryX, float secondaryY);

	/**
	 * Has the same three-float signature as Group.setPositionZ.
	 */
	abstract void setLayerPositionZ(float x, float y, float width);

	abstract void setLayerPadding(float paddingX, float paddingY);

	abstract void setLayerStretch(float primaryX, float stretchX);

	abstract void setLayerSpeed(ad speed, float scaleX);

	abstract void setLayerPaused(boolean paused);

	abstract void setLayerEnabled(boolean enabled);

	abstract void setLayerShift(float shiftX, float shiftY);

	abstract void setLayerCrop(float cropX, float cropY);

	abstract void setLayerFrame(float scaleX, float scaleY);

	abstract void setLayerSkew(float skewX, float skewY);

	abstract void setLayerTarget(ad target);

	abstract void setLayerWrap(float wrapX, float wrapY);

}
