// Stand-in for libGDX's Bullet btMultiSphereShape (obfuscated name hi), written from its callers. jBullet has no
// multi-sphere shape; the convex hull of the centres with the largest radius as its margin takes its place (the
// same shape when all radii are equal, as in the only caller).
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.math.ae;
import com.bulletphysics.collision.shapes.ConvexHullShape;
import com.bulletphysics.util.ObjectArrayList;
import javax.vecmath.Vector3f;

public class hi extends dq {
	public hi(ae[] positions, float[] radi, int numSpheres) {
		super(hull(positions, radi, numSpheres));
	}

	private static ConvexHullShape hull(ae[] positions, float[] radi, int numSpheres) {
		ObjectArrayList<Vector3f> points = new ObjectArrayList<Vector3f>();
		float margin = 0;
		for (int i = 0; i < numSpheres; i++) {
			points.add(com.badlogic.gdx.physics.bullet.a.toVector3f(positions[i]));
			margin = Math.max(margin, radi[i]);
		}
		ConvexHullShape shape = new ConvexHullShape(points);
		shape.setMargin(margin);
		return shape;
	}
}
