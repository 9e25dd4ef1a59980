/*
 * Navigation result: next, previous, exit, or NONE.
 */
package com.lorvolin.model;

public enum NavAction {
	NEXT,
	PREVIOUS,
	EXIT,
	NONE
}
