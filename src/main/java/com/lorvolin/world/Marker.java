package com.lorvolin.world;

import com.badlogic.gdx.math.ae;

/**
 * A point that bounds a range, given by its position.
 */
public interface Marker {
	public ae getPosition();
}
