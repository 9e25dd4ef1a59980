/*
 * Declares three callbacks, each passing an untyped object and an int.
 */
package com.lorvolin.api;

public interface Observer {

	abstract void onAdded(Object object, int delay);

	abstract void onRemoved(Object object, int resultNo);

	abstract void onChanged(Object object, int arg1);

}
