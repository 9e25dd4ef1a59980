package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

/**
 * Joins reset and clear with a dirty flag and a start position.
 */
public interface Resettable{
	public void reset();
	public void clear();
	public boolean isDirty();
	public ae getStartPosition();
	
}
