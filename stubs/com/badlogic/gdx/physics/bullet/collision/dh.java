// Stand-in for libGDX's Bullet btCollisionConfiguration (obfuscated name dh), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.dispatch.CollisionConfiguration;

public class dh {
	private final CollisionConfiguration configuration;

	protected dh(CollisionConfiguration configuration) {
		this.configuration = configuration;
	}

	/** dispose */
	public void h() {
	}

	/** The jBullet collision configuration (no libGDX counterpart). */
	public CollisionConfiguration jbullet() {
		return configuration;
	}
}
