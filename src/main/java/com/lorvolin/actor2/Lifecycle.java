package com.lorvolin.actor2;

/**
 * Control calls are paired with two state queries, isEnabled and isQueued.
 */
public interface Lifecycle{
	void enable();
	void disable();

	boolean isEnabled();
	void enqueue();
	void dequeue();
	void clearQueued();

	public boolean isQueued();
}
