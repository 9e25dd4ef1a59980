package com.lorvolin.api;

import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.Vector2;

/**
 * Declares a UI-style widget. It has position, scale, opacity, depth and origin setters, show and
 * hide, focus and selection queries, and attaches or detaches Motion children.
 */
public interface Widget {

	abstract boolean isFocused();

	abstract void setEnabled(boolean enabled);

	abstract void setSize3(float width, float width2);

	/**
	 * show, hide and setVisible at 1370 are separate, and how they relate is set by the
	 * implementation.
	 */
	abstract void hide();

	abstract void setOpacity2(float opacity);

	abstract void setDepth2(float depth);

	abstract void setScaleY(float scaleY);

	abstract void setVisible(boolean visible);

	abstract boolean isSelected();

	abstract void detachChild(Motion parent);

	abstract void setY(float y);

	abstract void setX(float x);

	abstract void setOrigin(Vector2 origin);

	abstract void show();

	abstract void attachChild(Motion parent);

	abstract void setScaleX(float scaleX);

}
