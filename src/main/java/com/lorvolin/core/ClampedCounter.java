package com.lorvolin.core;

/**
 * An int counter with boundaries from 0 to maximum.
 */
public class ClampedCounter {
	int value = 0;
	int max = 0;
	boolean changed;

	/**
	 * Sets maximum value.
	 * @param max the largest that the value can be
	 */
	public void setMax(int max) {
		// A max of zero or less turns off the upper clamp, so only the floor at 0 applies.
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
	 * @param value the value to set
	 */
	public void setValue(int value) {
		// Any int is clamped into 0..max and flags a change, even when the value is unchanged.
		this.value = value;
		if(max > 0 && this.value > max) {
			this.value = max;
		}
		if(this.value < 0) {
			this.value = 0;
		}	
		changed = true;
	}
	
	/**
	 * @return the max
	 */
	public int getMax() {
		return max;
	}
	
	/**
	 * Increase current value by delta amount, cannot exceed maximum.
	 * @param delta amount to increase
	 */
	public void add(int delta) {
		// Adding first can overflow int. For example, Integer.MAX_VALUE plus 1 wraps negative and
		// then clamps to 0.
		value += delta;
		setValue(value);
	}
	
	/**
	 * @return the value
	 */
	public int getValue() {
		return value;
	}
	
	/**
	 * Subtract current value by delta amount, cannot go below zero.
	 * @param delta amount to subtract
	 */
	public void subtract(int delta) {
		value -= delta;
		setValue(value);
	}
	
	/**
	 * Reset value to starting amount. This implementation assumes
	 * that the maximum value is the starting amount e.g. life points.
	 */
	public void reset() {
		// Bypasses setValue, so changed stays as it was.
		value = max;	
	}
	
	/**
	 * Increase current value by 1, cannot exceed maximum.
	 */
	public void increment() {
		add(1);
	}
	
	/**
	 * Decreases current value by 1, cannot go below zero
	 */
	public void decrement() {
		subtract(1);
	}	
}
