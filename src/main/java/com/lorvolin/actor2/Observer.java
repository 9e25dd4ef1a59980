package com.lorvolin.actor2;

/**
 * Transformables are attached here; notifyObservers takes no arguments, so what is sent comes from
 * the implementer.
 */
public interface Observer{
	public void notifyObservers();
	public void attach(Transformable transformable);
}
