// Stand-in for libGDX's Bullet btBoxShape (obfuscated name cn), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.math.ae;
import com.bulletphysics.collision.shapes.BoxShape;

public class cn extends dq {
	public cn(ae boxHalfExtents) {
		super(new BoxShape(com.badlogic.gdx.physics.bullet.a.toVector3f(boxHalfExtents)));
	}
}
