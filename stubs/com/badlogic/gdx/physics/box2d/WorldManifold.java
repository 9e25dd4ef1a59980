// Stand-in for libGDX's Box2D WorldManifold (the code never names it), written from its callers.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.ad;

public class WorldManifold {
	private final ad[] points = { new ad(), new ad() };

	WorldManifold(org.jbox2d.collision.WorldManifold manifold, int pointCount) {
		for (int i = 0; i < pointCount && i < points.length; i++)
			points[i].d(manifold.points[i].x, manifold.points[i].y);
	}

	/** getPoints: contact points in world coordinates */
	public ad[] b() {
		return points;
	}
}
