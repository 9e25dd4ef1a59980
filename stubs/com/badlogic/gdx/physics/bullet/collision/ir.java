// Stand-in for libGDX's Bullet btDbvtBroadphase (obfuscated name ir), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.broadphase.DbvtBroadphase;

public class ir extends cp {
	public ir() {
		super(new DbvtBroadphase());
	}
}
