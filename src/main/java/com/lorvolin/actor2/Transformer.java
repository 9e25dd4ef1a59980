package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

/**
 * A collision is reported at its start and with a contact point; getPosition exposes a position
 * of the implementer.
 */
public interface Transformer{
	public void onCollisionStart(GameObject candidate,GameObject object);
	public void onCollision(GameObject candidate,GameObject object, ae offset);
	public ae getPosition();

}
