package com.lorvolin.actor2;

/**
 * Ship-object and Ship-Ship collisions have separate callbacks; checkCollision tests any two objects
 * as a boolean.
 */
public interface CollisionListener{
	public void onCollisionStart(Ship a,GameObject b);
	public void onShipCollision(Ship a,Ship b);
	public boolean checkCollision(GameObject a, GameObject b);
	
}
