// Stand-in for libGDX's Bullet class (obfuscated name a), written from its callers. jBullet needs no native
// library, so init does nothing. The static helpers translate libGDX math types to jBullet's and back; they have
// no libGDX counterpart and use only the math members the project itself calls.
package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.y;
import com.bulletphysics.linearmath.Transform;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3f;

public class a {
	/** init */
	public static void a() {
	}

	/** Copies a libGDX vector into a new jBullet vector. */
	public static Vector3f toVector3f(ae v) {
		return new Vector3f(v.a, v.b, v.c);
	}

	/** Copies a jBullet vector into a libGDX vector and returns that. */
	public static <T extends ae> T toVector3(Vector3f v, T out) {
		out.a(v.x, v.y, v.z);
		return out;
	}

	/** Sets out to the affine transform the matrix describes (origin and basis columns). */
	public static Transform toTransform(Matrix4 m, Transform out) {
		ae origin = new Vector3(0, 0, 0).a(m);
		ae axisX = new Vector3(1, 0, 0).a(m).c(origin);
		ae axisY = new Vector3(0, 1, 0).a(m).c(origin);
		ae axisZ = new Vector3(0, 0, 1).a(m).c(origin);
		out.basis.setColumn(0, axisX.a, axisX.b, axisX.c);
		out.basis.setColumn(1, axisY.a, axisY.b, axisY.c);
		out.basis.setColumn(2, axisZ.a, axisZ.b, axisZ.c);
		out.origin.set(origin.a, origin.b, origin.c);
		return out;
	}

	/** Sets out to the rigid transform (rotation and translation). */
	public static Matrix4 toMatrix4(Transform t, Matrix4 out) {
		Quat4f q = t.getRotation(new Quat4f());
		y rotation = new y().a(q.x, q.y, q.z, q.w);
		return out.a(new Vector3(t.origin.x, t.origin.y, t.origin.z), rotation, new Vector3(1, 1, 1));
	}
}
