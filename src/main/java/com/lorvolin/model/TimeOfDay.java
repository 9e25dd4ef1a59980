/*
 * Two-value setting for day or night.
 */
package com.lorvolin.model;

public enum TimeOfDay {
	Day,
	Night
}
