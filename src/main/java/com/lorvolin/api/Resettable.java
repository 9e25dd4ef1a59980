/*
 * Declares a single no-argument reset5.
 */
package com.lorvolin.api;

public interface Resettable {

	abstract void reset5();

}
