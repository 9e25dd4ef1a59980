/*
 * Declares pause, resume and a query for the paused state.
 */
package com.lorvolin.api;

public interface Pausable {

	abstract void pause();

	abstract boolean isPaused();

	abstract void resume();

}
