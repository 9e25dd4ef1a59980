package com.lorvolin.actor2;

/**
 * Stores Lifecycle actions added one at a time; insert targets one specific action.
 */
public interface ActionStack{
	public void clear();
	public void drain();
	public void add(Lifecycle action);
	public void enableNext();
	public Lifecycle poll();
	public int size();
	public void insert(Lifecycle action);
}
