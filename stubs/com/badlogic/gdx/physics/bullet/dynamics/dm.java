// Stand-in for libGDX's Bullet btSequentialImpulseConstraintSolver (obfuscated name dm), written from its callers.
package com.badlogic.gdx.physics.bullet.dynamics;

import com.bulletphysics.dynamics.constraintsolver.SequentialImpulseConstraintSolver;

public class dm {
	final SequentialImpulseConstraintSolver solver = new SequentialImpulseConstraintSolver();

	public dm() {
	}

	/** dispose */
	public void h() {
	}
}
