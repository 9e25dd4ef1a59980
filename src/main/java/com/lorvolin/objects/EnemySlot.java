/*
 * Pairs a physics actor with an integer index; both fields are public and also settable.
 */
package com.lorvolin.objects;

public class EnemySlot {
	public int index;
	public PhysicsActor actor;
	
	public EnemySlot(PhysicsActor actor, int index) {
		this.setActor(actor);
		this.setIndex(index);
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setActor(PhysicsActor actor) {
		this.actor = actor;
	}

}
