/*
 * Updates each physics actor and draws it only when it is both enabled and alive.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.objects.PhysicsActor;

/**
 * Layer that updates and draws physics actors.
 */
public class ActorLayer extends Layer<PhysicsActor>{

	@Override
	public void updateItem(PhysicsActor actor, float timeStep) {
		actor.update(timeStep);
		if(actor.isMarkedForRemoval()) {
			// Deferred so the list is not changed while Layer.update is still iterating over it.
			scheduleRemove(actor);
		}		
	}

	@Override
	public void drawItem(PhysicsActor actor, u batch) {
		if(actor.isEnabled() && actor.isAlive()) {
			actor.draw(batch);
		}		
	}	
}
