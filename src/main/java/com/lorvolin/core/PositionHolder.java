/*
 * Holds a position object and a rotation; getPosition returns the held instance, so changes made
 * through it alter this holder.
 */
package com.lorvolin.core;

import com.badlogic.gdx.math.ad;

public class PositionHolder 
{
	ad position;
	float rotation;
	
	public PositionHolder()
	{
		this.position = new ad();
		this.rotation = 0;
	}
		
	public ad getPosition()
	{
		return this.position;
	}
	
	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}
	
	public void setPosition(float x, float y)
	{
		this.position.d(x, y);
	}

	public float getRotation() 
	{
		return this.rotation;
	}
}
