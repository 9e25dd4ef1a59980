package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

/**
 * Joins reset and onHit with a ready flag and a position.
 */
public interface Resettable{
	public void reset();
	public void onHit();
	public boolean isReady();
	public ae getPosition();
	
}
