/*
 * Marks motion as translational, rotational or both combined.
 */
package com.lorvolin.model;

public enum MotionType {
	TRANSLATIONAL,
	ROTATIONAL,
	BOTH
}
