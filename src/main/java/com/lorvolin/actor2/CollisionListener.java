package com.lorvolin.actor2;

/**
 * onCollide is overloaded; when both arguments are typed as Ship, the Ship-Ship overload is chosen
 * at compile time.
 */
public interface CollisionListener{
	public void onCollide(Ship a,GameObject b);
	public void onCollide(Ship a,Ship b);
	public boolean shouldCollide(GameObject a, GameObject b);
	
}
