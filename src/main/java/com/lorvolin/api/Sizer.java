/*
 * Declares read-only count, depth, width and height.
 */
package com.lorvolin.api;

public interface Sizer {

	abstract int getCount();

	abstract float getDepth();

	abstract float getWidth();

	abstract float getHeight();

}
