package com.lorvolin.tennis;

/**
 * Result of BallPhysics.calculateYImpulse: the vertical launch speed (lift) and the factor by
 * which a capped peak height scales the shot (scale, 1 when not capped).
 */
public class ShotImpulse {
	public float scale;
	public float lift;
}
