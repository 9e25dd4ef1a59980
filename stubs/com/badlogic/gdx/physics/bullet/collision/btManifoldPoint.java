// Stand-in for libGDX's Bullet btManifoldPoint (the code never names it), written from its callers; wraps a
// jBullet manifold point.
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.math.ae;
import com.bulletphysics.collision.narrowphase.ManifoldPoint;

public class btManifoldPoint {
	private final ManifoldPoint point;

	btManifoldPoint(ManifoldPoint point) {
		this.point = point;
	}

	/** getPositionWorldOnA(out) */
	public void e(ae out) {
		com.badlogic.gdx.physics.bullet.a.toVector3(point.positionWorldOnA, out);
	}

	/** getPositionWorldOnB(out) */
	public void g(ae out) {
		com.badlogic.gdx.physics.bullet.a.toVector3(point.positionWorldOnB, out);
	}
}
