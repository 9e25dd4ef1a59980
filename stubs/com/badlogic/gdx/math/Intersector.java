// Stand-in for libGDX's Intersector (real name, obfuscated members), written from its callers.
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

public final class Intersector {
	private Intersector() {
	}

	/**
	 * intersectRaySphere(ray, center, radius, intersection): whether the ray meets the sphere at or after its origin;
	 * if so and intersection is not null, it is set to the first such point.
	 */
	public static boolean a(Ray ray, ae center, float radius, ae intersection) {
		ae o = ray.a, d = ray.b;
		float ox = o.a - center.a, oy = o.b - center.b, oz = o.c - center.c;
		float qa = d.c();
		if (qa == 0f)
			return false;
		float qb = 2f * (d.a * ox + d.b * oy + d.c * oz);
		float qc = ox * ox + oy * oy + oz * oz - radius * radius;
		float disc = qb * qb - 4f * qa * qc;
		if (disc < 0f)
			return false;
		float root = (float) Math.sqrt(disc);
		float t = (-qb - root) / (2f * qa);
		if (t < 0f)
			t = (-qb + root) / (2f * qa);
		if (t < 0f)
			return false;
		if (intersection != null)
			intersection.a(o.a + d.a * t, o.b + d.b * t, o.c + d.c * t);
		return true;
	}
}
