package com.lorvolin.actor2;

import com.badlogic.gdx.math.y;

/**
 * Implementations are registered through Observer.attach; update takes the frame delta and apply
 * does not.
 */
public interface Transformable{
	public void update(y trans,float delta);
	public void apply(y trans);
}
