package com.lorvolin.actor2;

/**
 * Control calls are paired with two state queries, isRunning and isFinished.
 */
public interface Lifecycle{
	void start();
	void stop();

	boolean isRunning();
	void pause();
	void resume();
	void finish();

	public boolean isFinished();
}
