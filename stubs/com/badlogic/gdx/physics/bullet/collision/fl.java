// Stand-in for libGDX's Bullet btDefaultCollisionConfiguration (obfuscated name fl), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.dispatch.DefaultCollisionConfiguration;

public class fl extends dh {
	public fl() {
		super(new DefaultCollisionConfiguration());
	}
}
