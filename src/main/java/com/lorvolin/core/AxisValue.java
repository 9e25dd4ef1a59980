/*
 * Holds a float clamped to a min..max range, which is 0 to 1 after reset, plus a saved copy, and
 * after each change it notifies an optional WeightNormalizer so that grouped axes can be rescaled.
 */
package com.lorvolin.core;

public class AxisValue
{
	float value, savedValue;
	public float min, max;
	WeightNormalizer listener;
	
	public AxisValue()
	{
	  reset();
  }
	
	
	public AxisValue setMin(float value)
	{
		this.min = value;
		return this;
	}
	
	void reset()
	{
		value = 0f;
		savedValue = 0f;
		min = 0f;
		max = 1f;
	}

	public void setListener(WeightNormalizer value)
	{
		this.listener = value;
	}
	
	public float getValue()
	{
		return value;
	}

	public AxisValue setMax(float value)
	{
		this.max = value;
		return this;
	}
	
	public float readValue()
	{
		return value;
	}
	
	public void addToValue(float amount)
	{
		setValue(amount + this.value);
	}
	
	public void restore()
	{
		value = savedValue;
	}
	
	/**
	 * Stores value plus amount as the saved value, clamped in the same way as setValue, and leaves
	 * value itself unchanged.
	 */
	public void saveOffset(float amount)
	{
		setSavedValue(amount + this.value);
	}
	
	public AxisValue setValue(float value)
	{
		this.value = value;
    
    // With the default range, a value of 0.8 followed by addToValue(0.5) gives 1.3, which is
    // clamped to 1.
    if (this.value < min) this.value = min;
    else if (this.value > max) this.value = max;
    
		if (listener != null) listener.normalizeValues();
		return this;
	}
	
	public AxisValue setSavedValue(float value)
	{
		this.savedValue = value;
		
		if (this.savedValue < min) this.savedValue = min;
		else if (this.savedValue > max) this.savedValue = max;
		if (listener != null) listener.normalizeDeltas();
		return this;
	}
	
	
	
	
	
}
