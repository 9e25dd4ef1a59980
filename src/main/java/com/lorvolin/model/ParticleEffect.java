/*
 * Six particle effects: smoke, four fan directions and gears.
 */
package com.lorvolin.model;

public enum ParticleEffect {
	SMOKE,
	FAN_UP,
	FAN_DOWN,
	FAN_LEFT,
	FAN_RIGHT,
	GEARS
}
