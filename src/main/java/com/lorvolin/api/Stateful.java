/*
 * Declares a stepping state: begin and end, advance and retreat, lock and unlock, and queries for
 * index, count, payload and status.
 */
package com.lorvolin.api;

public interface Stateful {

	abstract boolean isReady();

	abstract void lock();

	abstract void end();

	abstract void advance();

	abstract boolean isDone();

	abstract int getCount();

	abstract boolean isRunning();

	abstract void retreat();

	abstract int getIndex();

	abstract void unlock();

	abstract Object getPayload();

	abstract void begin();

}
