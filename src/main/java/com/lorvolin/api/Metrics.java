package com.lorvolin.api;

/**
 * Slots are addressed by an int index.
 */
public interface Metrics {

	abstract void addSlotValue(int spriteWidth, float offsetX);

	abstract void setTotal(float total);

	abstract void setSlot(int slot);

	abstract void setWeight(float speed);

	abstract float getTotal();

	/**
	 * The parameters are named maxZoom then minZoom, the reverse of the min, max order in
	 * setSlotRange and addSlotRange.
	 */
	abstract void setTotalRange(float maxZoom, float minZoom);

	abstract void clearSlot(int index);

	abstract void setSlotRange(int slot, float min, float max);

	abstract void setSlotValue(int slot, float signIndex);

	abstract float getSlotValue(int index);

	abstract void addSlotRange(int slot, float min, float max);

	abstract void setSlotScale(int index, float movementSpeed);

}
