/*
 * Declares per-slot float values, ranges and scales, plus one overall value and per-slot enable
 * and disable.
 */
package com.lorvolin.api;

public interface Metrics {

	abstract void addSlotValue(int spriteWidth, float offsetX);

	abstract void setValue(float total);

	abstract void enable(int slot);

	abstract void setLabelValue(float speed);

	abstract float getValue();

	abstract void setValueWithRate(float maxZoom, float minZoom);

	abstract void disable(int index);

	/**
	 * setSlotRange and addSlotRange share a signature, and how they differ is up to the
	 * implementation.
	 */
	abstract void setSlotRange(int slot, float min, float max);

	abstract void setSlotValue(int slot, float signIndex);

	abstract float getSlotValue(int index);

	abstract void addSlotRange(int slot, float min, float max);

	abstract void setSlotScale(int index, float movementSpeed);

}
