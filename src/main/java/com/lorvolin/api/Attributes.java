/*
 * Declares a bag of typed getters and setters over one shared set of attributes, with no state or
 * call order fixed here, so value ranges and any pairing of setters are up to each implementation.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public interface Attributes {

	abstract void setVector(Vector2 vector);

	abstract void setFlagPair(boolean flag1, boolean flag2);

	abstract int getCount();

	abstract void setMinMax(float min, float max);

	/**
	 * setColor takes a b_2 while getColor at 81 returns a Color, so this setter and that getter do
	 * not share a type.
	 */
	abstract void setColor(b_2 color);

	abstract void setOffsetVector(Vector2 topLeft);

	abstract int getSize();

	abstract void setSize(int count);

	abstract void setValue(float speed);

	abstract void setCountIndex(int count);

	abstract boolean isEnabled();

	abstract float getMaximum();

	abstract int getLevel();

	abstract Vector2 getVector();

	abstract float getWeight();

	abstract int getKind();

	abstract void setFont(x font);

	abstract boolean isSet();

	abstract Object getPayload();

	/**
	 * Takes another Attributes as the source, so any implementation can be copied from any other
	 * through these accessors alone.
	 */
	abstract void copyFrom(Attributes source);

	abstract void setSpan(float min, float max);

	abstract float getDuration();

	abstract void setIndex(int index);

	/**
	 * Takes a float, while getLevel returns an int and setLevelIndex takes an int.
	 */
	abstract void setLevel(float level);

	abstract float getSpeed();

	abstract void setRange(float minValue, float maxValue);

	/**
	 * Stored as Object, so callers of getPayload must cast to whatever type was stored.
	 */
	abstract void setPayload(Object payload);

	abstract Color getColor();

	abstract void setFlag(boolean enabled);

	abstract void setMaximum(float max);

	abstract float getMinimum();

	abstract p getPaint();

	abstract float getRate();

	abstract void setPaint(p enabled);

	abstract void setLevelIndex(int index);

	abstract void setMinimum(float min);

	abstract void setLabel(String label);

	abstract float getSpan();

	abstract boolean isLocked();

	abstract float getOffset();

	abstract String getLabel();

	abstract x getFont();

	abstract float getValue();

	abstract float getScale();

}
