// Stand-in for libGDX's Bullet btStaticPlaneShape (obfuscated name ja), written from its callers.
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.math.ae;
import com.bulletphysics.collision.shapes.StaticPlaneShape;

public class ja extends dq {
	public ja(ae planeNormal, float planeConstant) {
		super(new StaticPlaneShape(com.badlogic.gdx.physics.bullet.a.toVector3f(planeNormal), planeConstant));
	}
}
