package com.lorvolin.actor2;

/**
 * Stores Lifecycle actions pushed one at a time; remove targets one specific action.
 */
public interface ActionStack{
	public void clear();
	public void flush();
	public void push(Lifecycle action);
	public void update();
	public Lifecycle peek();
	public int size();
	public void remove(Lifecycle action);
}
