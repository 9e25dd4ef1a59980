/*
 * Stores a position and motion values for one actor and writes them back later. begin or beginFrom
 * records values and sets active; restore applies them once and clears active, so further restore
 * calls do nothing until the next begin. Both begin methods return early when the actor is not
 * alive.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.math.Vector2;

public class SavedMotion {
	protected boolean active;
	protected float savedX;
	protected float savedY;
	protected com.badlogic.gdx.math.ad savedPosition;
	protected float savedAngle;
	protected float savedTime;
	PhysicsActor actor;
	
	public SavedMotion(PhysicsActor actor) {
		this.actor = actor;
		savedPosition = new com.badlogic.gdx.math.ad();
		savedAngle = 0;
	}

	public void restore(float dt) {
		if (active) {
			active = false;
			actor.setLocation(savedX, savedY);
			actor.moveTo(savedPosition);
			actor.applyTorque(savedAngle);
		}
	}
	
	public void begin(float x,float y) {
		if (!actor.isAlive()) return;
		active = true;
		// begin converts its inputs with BoxObjectManager.toMeters and zeroes the motion values,
		// while beginFrom keeps x and y as given and copies the actor's current values.
		savedX = BoxObjectManager.toMeters(x);
	    savedY = BoxObjectManager.toMeters(y);
	    savedPosition.d(0, 0);
		savedAngle = 0;
		savedTime = 0;
	}
	
	public void beginFrom(float x,float y) {
		if (!actor.isAlive()) return;
		active = true;
		savedX = x;
		savedY = y;
	    savedPosition.a(actor.getOrigin());
		savedAngle = actor.getVelocity();
		savedTime = actor.getAngle();
	}
}
