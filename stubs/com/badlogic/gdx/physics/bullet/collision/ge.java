// Stand-in for libGDX's Bullet btGhostObject (obfuscated name ge), written from its callers; wraps jBullet's
// GhostObject.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.dispatch.GhostObject;

public class ge extends dk {
	public ge() {
		super(new GhostObject());
	}
}
