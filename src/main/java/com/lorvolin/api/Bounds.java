/*
 * Declares a shape description: a ShapeType, a point count, corner and point values, and left,
 * right and top edges.
 */
package com.lorvolin.api;

import com.badlogic.gdx.math.ad;
import com.lorvolin.model.ShapeType;

public interface Bounds {

	abstract void setIndex(int newIndex);

	abstract ShapeType getShape();

	abstract void setCount(int pointCount);

	/**
	 * Returns a single ad, while setCorners takes an array of ad and getPoints returns an array.
	 */
	abstract ad getCorners();

	abstract void setRight(float maxX);

	abstract void setCorners(ad[] corners);

	abstract void setShape(ShapeType shapeType);

	abstract ad[] getPoints();

	abstract boolean isClosedShape();

	abstract void setLeft(float minX);

	abstract float getTop();

	abstract int getCount();

	abstract void setTop(float maxY);

	abstract float getLeft();

	abstract float getRight();

}
