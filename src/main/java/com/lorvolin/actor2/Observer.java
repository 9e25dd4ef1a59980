package com.lorvolin.actor2;

/**
 * A Transformable is set here; notifyObservers takes no arguments, so what is sent comes from
 * the implementer.
 */
public interface Observer{
	public default void notifyObservers() {}
	public void setListener(Transformable transformable);
}
