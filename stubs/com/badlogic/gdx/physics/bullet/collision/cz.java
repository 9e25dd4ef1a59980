// Stand-in for libGDX's Bullet btCapsuleShape (obfuscated name cz), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.shapes.CapsuleShape;

public class cz extends dq {
	public cz(float radius, float height) {
		super(new CapsuleShape(radius, height));
	}
}
