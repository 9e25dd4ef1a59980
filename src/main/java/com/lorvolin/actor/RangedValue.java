/*
 * Holds an Attributes reference with two bounds; getValue returns minValue when the bounds are
 * equal and otherwise passes both bounds to MathUtils.b.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.MathUtils;
import com.lorvolin.api.Attributes;

public class RangedValue
{
	Attributes dimensions;
	float minValue;
	float maxValue;
	boolean varying;

	public RangedValue(Attributes dimensions, float minValue, float maxValue)
	{
		this.dimensions = dimensions;
		this.minValue = minValue;
		this.maxValue = maxValue;
		// Exact float comparison, so bounds differing by any amount count as varying.
		varying = this.minValue != this.maxValue;
	}

	public Attributes getDimensions()
	{
		return dimensions;
	}

	public float getValue()
	{
		if(!varying)
			return minValue;
		return MathUtils.b(minValue, maxValue);
	}

	public boolean isVarying()
	{
		return varying;
	}
	
}
