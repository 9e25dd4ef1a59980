package com.lorvolin.core;

import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Sizer;

// a tagged point with a radius, exposed as a Sizer
public class TaggedPoint implements Sizer  {
	float radius;
	Attributes tag;
	ad vector;
	@Override
	public int getCount()
	{
		// The payload must be an Integer. Any other type throws ClassCastException, and null
		// throws NullPointerException on unboxing.
		return (Integer)tag.getPayload();
	}

	public TaggedPoint(float d,float e,Attributes tag,float radius)
	{
		this.tag = tag;
		this.radius = radius;
		vector = new ad(d,e);		
	}
	
	@Override
	public float getWidth() {
		// x of the point
		return vector.d;
	}

	@Override
	public float getHeight() {
		// y of the point
		return vector.e;
	}

	public Attributes getTag()
	{
		return this.tag;
	}
	@Override
	public float getDepth() {
		return radius;
	}
	
	
}
