/*
 * Declares a callback that gets an untyped data object and an int event type.
 */
package com.lorvolin.api;

public interface Listener {

	abstract void onEvent(Object data, int eventType);

}
