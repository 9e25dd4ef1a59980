/*
 * Whether a value is rising, falling or waiting, or has no trend at all.
 */
package com.lorvolin.model;

public enum TrendState {
	INCREASING,
	DECREASING,
	WAITING,
	NONE
}
