package com.lorvolin.core;

/**
 * A value clamped between 0 and a maximum.
 */
public class ClampedValue {
	float value = 0;
	float max = 0;	
	boolean changed;

	
	/**
	 * Sets maximum value.
	 * @param max the largest that the value can be
	 */
	public void setMax(int max) {
		// The int is widened to float. A max of zero or less turns off the upper clamp, leaving
		// only the floor at 0.
		this.max = max;
	}
	
	/**
	 * Indicates if value has been changed.
	 * @return true if value changed
	 */
	public boolean isChanged() {
		return changed;
	}
	
	/**
	 * Clears changed flag.
	 */
	public void clearChanged() {
		changed = false;
	}
	
	/**
	 * Increases current value by given amount, cannot exceed maximum.
	 * @param delta amount to increase
	 */
	public void increase(float delta) {
		// The sum is stored before clamping. For example, with value 8 and max 10, increase(5)
		// gives 10.
		value += delta;
		setValue(value);
	}

	/**
	 * Returns the maximum value.
	 * @return maximum value that the value can be set to.
	 */
	public float getMax() {
		return max;
	}

	/**
	 * Decreases current value by given amount
	 * @param delta amount to decrease
	 */
	public void decrease(float delta) {
		value -= delta;
		setValue(value);
	}

	/**
	 * Returns the current value
	 * @return value
	 */
	public float getValue() {
		return value;
	}
	
	
	/**
	 * Resets value to starting amount. This implementation assumes
	 * that the maximum value is the starting amount e.g. life points.
	 */
	public void reset() {
		// This writes value directly, so it skips clamping and does not set changed.
		value = max;	
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(float value) {
		// Sets changed on every call, even when the clamped result equals the old value.
		this.value = value;
		if(max > 0 && this.value > max) {
			this.value = max;
		}
		if(this.value < 0) {
			this.value = 0f;
		}	
		changed = true;
	}	
}
