/*
 * Two movement calls: one takes a destination, the other source, destination and offset.
 */
package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

public interface Mover{
	public void moveTo(ae dest);
	public void move(ae source, ae dest,ae offset);
}
