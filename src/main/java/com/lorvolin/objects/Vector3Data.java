/*
 * Holds three floats that default to zero and converts them to and from delimited text: format
 * joins x, y and z with the separator, and parse reads slots 0 to 2 back, giving each read its own
 * default.
 */
package com.lorvolin.objects;

import com.lorvolin.core.GeometryUtil;

public class Vector3Data {
	static final float DEFAULT_X = 0;
	static final float DEFAULT_Y = 0;
	static final float DEFAULT_Z = 0;
	static final int SLOT_0 = 0;
	static final int SLOT_1 = 1;
	static final int SLOT_2 = 2;
	static final int SLOT_3 = 3;

	float x = DEFAULT_X;
	float y = DEFAULT_Y;
	float z = DEFAULT_Z;
	
	public float getX() {
		return x;
	}
	
	/**
	 * Float concatenation gives, for example, "1.5;0.0;2.0" from format(";").
	 */
	public String format(String split) {
		return x + split + y + split + z;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void set(float x, float y, float z) {
		setX(x);
		setY(y);
		setZ(z);
	}

	/**
	 * Copies the three values, so later changes to data leave this object as it is.
	 */
	public void copyFrom(Vector3Data data) {
		this.set(data.getX(), data.getY(), data.getZ());
	}

	public void parse(String[] data) {
		x = GeometryUtil.parseFloatOr(data, SLOT_0, DEFAULT_X);
		y = GeometryUtil.parseFloatOr(data, SLOT_1, DEFAULT_Y);
		z = GeometryUtil.parseFloatOr(data, SLOT_2, DEFAULT_Z);
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}
}
