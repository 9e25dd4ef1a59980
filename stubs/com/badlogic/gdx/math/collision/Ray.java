// Stand-in for libGDX's collision.Ray, written from its callers. Fields: a = origin, b = direction.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;

public class Ray implements java.io.Serializable {
	public final Vector3 a = new Vector3();
	public final Vector3 b = new Vector3();

	public Ray(ae origin, ae direction) {
		set(origin, direction);
	}

	private Ray set(ae origin, ae direction) {
		a.a(origin);
		b.a(direction).k();
		return this;
	}
}
