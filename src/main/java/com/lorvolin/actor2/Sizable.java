package com.lorvolin.actor2;

/**
 * Minimum and maximum bounds for X and Y, plus a minimum Z; no maximum Z is declared.
 */
public interface Sizable{
	public float getMinY();
	public void setMinZ(float value);
	public float getMinX();
	public float getMinZ();
	public float getMaxX();
	public float getMaxY();
	public void setMaxY(float value);
	public void setMinX(float value);
	public void setMaxX(float value);
	public void setMinY(float value);
}
