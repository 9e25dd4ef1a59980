/*
 * An Element that also holds members and layers, with list operations and layout setters.
 */
package com.lorvolin.api;

import com.badlogic.gdx.math.ad;

public interface Group extends Element {

	abstract void setDirection(ad direction);

	abstract void setSpacing(float spacing);

	abstract void setRect(float minX, float minY, float maxX, float maxY);

	abstract void setCentroid(ad centroid);

	/**
	 * sortMembers, removeAt and clearMembers act on the members added through addMember. The order
	 * and index rules come from the implementation.
	 */
	abstract void sortMembers();

	abstract void clearMembers();

	abstract void addMember(Element member);

	abstract void setPositionZ(float x, float y, float width);

	abstract void setCount(int count);

	abstract void removeAt(int index);

	/**
	 * An overload taking two floats, distinct from Body2's setPosition(Vector2).
	 */
	abstract void setPosition(float x, float y);

	abstract void setLooping(boolean looping);

	abstract void setPaused(boolean paused);

	abstract void setLocked(boolean locked);

	abstract void addLayer(Layer layer);

	abstract void setOffsetXY(float offsetX, float offsetY);

}
