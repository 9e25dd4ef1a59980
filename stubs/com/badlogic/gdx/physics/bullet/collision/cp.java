// Stand-in for libGDX's Bullet btBroadphaseInterface (obfuscated name cp), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.broadphase.BroadphaseInterface;

public class cp {
	private final BroadphaseInterface broadphase;

	protected cp(BroadphaseInterface broadphase) {
		this.broadphase = broadphase;
	}

	/** dispose */
	public void h() {
	}

	/** The jBullet broadphase (no libGDX counterpart). */
	public BroadphaseInterface jbullet() {
		return broadphase;
	}
}
