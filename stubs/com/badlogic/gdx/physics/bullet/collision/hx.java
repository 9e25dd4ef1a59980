// Stand-in for libGDX's Bullet btPersistentManifold (obfuscated name hx), written from its callers; wraps a
// jBullet manifold.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.dispatch.CollisionObject;
import com.bulletphysics.collision.narrowphase.PersistentManifold;

public class hx {
	final PersistentManifold manifold;

	hx(PersistentManifold manifold) {
		this.manifold = manifold;
	}

	/** getNumContacts */
	public int r() {
		return manifold.getNumContacts();
	}

	/** getBody0 */
	public dk p() {
		return (dk) ((CollisionObject) manifold.getBody0()).getUserPointer();
	}

	/** getBody1 */
	public dk q() {
		return (dk) ((CollisionObject) manifold.getBody1()).getUserPointer();
	}

	/** getContactPoint */
	public btManifoldPoint f(int index) {
		return new btManifoldPoint(manifold.getContactPoint(index));
	}
}
