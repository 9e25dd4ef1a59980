// Stand-in for libGDX's Bullet btDiscreteDynamicsWorld (obfuscated name ay), written from its callers. All
// simulation is jBullet's DiscreteDynamicsWorld; the debug drawer is plain.
package com.badlogic.gdx.physics.bullet.dynamics;

import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.physics.bullet.collision.cp;
import com.badlogic.gdx.physics.bullet.collision.dh;
import com.badlogic.gdx.physics.bullet.collision.di;
import com.badlogic.gdx.physics.bullet.collision.dk;
import com.badlogic.gdx.physics.bullet.linearmath.be;
import com.bulletphysics.collision.dispatch.CollisionObject;
import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;

/**
 * Contact start and end reach the listener only after stepSimulation returns, through
 * reportContacts, unlike libGDX, whose native callbacks fire during the step, so contacts begun
 * and ended within one call's substeps go unreported.
 */
public class ay {
	private final DiscreteDynamicsWorld world;
	private final di dispatcher;

	public ay(di dispatcher, cp pairCache, dm constraintSolver, dh collisionConfiguration) {
		this.dispatcher = dispatcher;
		world = new DiscreteDynamicsWorld(dispatcher.jbullet(), pairCache.jbullet(), constraintSolver.solver,
				collisionConfiguration.jbullet());
	}

	/** setGravity */
	public void a(ae gravity) {
		world.setGravity(com.badlogic.gdx.physics.bullet.a.toVector3f(gravity));
	}

	/** addRigidBody(body, group, mask) */
	public void a(dg body, int group, int mask) {
		world.addRigidBody((RigidBody) body.jbullet(), (short) group, (short) mask);
	}

	/** removeRigidBody / removeCollisionObject */
	public void c(dk object) {
		CollisionObject collisionObject = object.jbullet();
		if (collisionObject instanceof RigidBody)
			world.removeRigidBody((RigidBody) collisionObject);
		else
			world.removeCollisionObject(collisionObject);
	}

	/** stepSimulation(timeStep, maxSubSteps, fixedTimeStep) */
	public int a(float timeStep, int maxSubSteps, float fixedTimeStep) {
		int steps = world.stepSimulation(timeStep, maxSubSteps, fixedTimeStep);
		dispatcher.reportContacts();
		return steps;
	}

	/** getDispatcher */
	public di p() {
		return dispatcher;
	}

	/** setDebugDrawer */
	public void a(be debugDrawer) {
	}

	/** debugDrawWorld */
	public void u() {
	}

	/** dispose */
	public void h() {
	}
}
