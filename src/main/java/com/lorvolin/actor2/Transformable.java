package com.lorvolin.actor2;

import com.badlogic.gdx.math.y;

/**
 * Implementations are registered through Observer.setListener; one setRotation takes the frame delta,
 * the other does not.
 */
public interface Transformable{
	public void setRotation(y trans,float delta);
	public void setRotation(y trans);
}
