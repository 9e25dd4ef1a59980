package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

/**
 * transform exists with and without an explicit offset, and getOffset exposes an offset
 * separately.
 */
public interface Transformer{
	public void transform(GameObject candidate,GameObject object);
	public void transform(GameObject candidate,GameObject object, ae offset);
	public ae getOffset();

}
