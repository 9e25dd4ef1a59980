/*
 * Declares a start and a stop callback with no arguments.
 */
package com.lorvolin.api;

public interface Lifecycle {

	abstract void onStart();

	abstract void onStop();

}
