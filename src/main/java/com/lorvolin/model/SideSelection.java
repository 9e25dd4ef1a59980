/*
 * Selects none, one side, one corner, or ALL sides at once.
 */
package com.lorvolin.model;

public enum SideSelection {
	NONE,
	LEFT,
	RIGHT,
	TOP,
	BOTTOM,
	TOPLEFT,
	BOTTOMLEFT,
	TOPRIGHT,
	BOTTOMRIGHT,
	ALL
}
