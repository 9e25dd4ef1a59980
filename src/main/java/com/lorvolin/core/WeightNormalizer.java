/*
 * Rescales a group of AxisValue parts, current values in normalizeValues and saved values in
 * normalizeDeltas, while addPart widens the recorded minimum and maximum bounds.
 */
package com.lorvolin.core;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

// scales registered parts so that their sum equals the largest maximum among them
public class WeightNormalizer
{
	Array<AxisValue> parts;
	float maximum, minimum;
	
	public WeightNormalizer()
	{
		parts = new Array<AxisValue>();
		minimum = Float.MAX_VALUE;
		maximum = Float.MIN_VALUE;
	}
  
	public void normalizeValues()
	{
		float total = 0f;
		
		Iterator<AxisValue> itr = parts.iterator();
		while (itr.hasNext())
		{
			AxisValue axis = itr.next();
			total += axis.value;
		}
		
		// For example, maximum 1 with values 0.2 and 0.3 gives a ratio of 2, which turns them into
		// 0.4 and 0.6.
		float ratio = maximum/total;
		itr = parts.iterator();
		while (itr.hasNext())
		{
			AxisValue axis = itr.next();
			// Writing the field directly skips setValue, so no clamping happens and the listener
			// call that led here is not triggered again.
			axis.value *= ratio;
		}
	}
	
	public void addPart(AxisValue part)
	{
		parts.add(part);
		if (minimum > part.min) minimum = part.min;
		if (maximum < part.max) maximum = part.max;
	}
	
	public void normalizeDeltas()
	{
		float total = 0f;
		
		Iterator<AxisValue> itr = parts.iterator();
		while (itr.hasNext())
		{
			AxisValue axis = itr.next();
			total += axis.savedValue;
		}
		float ratio = maximum/total;
		
		itr = parts.iterator();
		while (itr.hasNext())
		{
			AxisValue axis = itr.next();
			axis.savedValue *= ratio;
		}
	}
	
	
	
	
}
