/*
 * Empty class without fields or methods.
 */
package com.lorvolin.overlay;

public class Placeholder {
	}
