// Stand-in for libGDX's Bullet btSphereShape (obfuscated name ix), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.shapes.SphereShape;

public class ix extends dq {
	public ix(float radius) {
		super(new SphereShape(radius));
	}
}
