// Stand-in for libGDX's Camera (real name), written from its callers. It extends a_2 (the obfuscated name), which
// holds the state (position a, direction b, up c, projection d, view e, combined f, near h, far i).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public abstract class Camera extends a_2 {
	Camera() {
	}

	/** lookAt(x, y, z): turns direction (and up with it) towards the point */
	public void a(float x, float y, float z) {
		float dx = x - a.a, dy = y - a.b, dz = z - a.c;
		float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (len == 0f) {
			return;
		}
		dx /= len;
		dy /= len;
		dz /= len;
		float dot = dx * c.a + dy * c.b + dz * c.c;
		if (Math.abs(dot - 1f) < 0.000000001f) {
			// the new direction is up: up becomes the old direction reversed
			c.a = -b.a;
			c.b = -b.b;
			c.c = -b.c;
		} else if (Math.abs(dot + 1f) < 0.000000001f) {
			// the new direction is down: up becomes the old direction
			c.a = b.a;
			c.b = b.b;
			c.c = b.c;
		}
		b.a = dx;
		b.b = dy;
		b.c = dz;
		b();
	}

	/** normalizeUp(): makes up perpendicular to direction, in the plane of both */
	public void b() {
		// right = direction x up, then up = right x direction
		float rx = b.b * c.c - b.c * c.b;
		float ry = b.c * c.a - b.a * c.c;
		float rz = b.a * c.b - b.b * c.a;
		float len = (float) Math.sqrt(rx * rx + ry * ry + rz * rz);
		if (len != 0f) {
			rx /= len;
			ry /= len;
			rz /= len;
		}
		float ux = ry * b.c - rz * b.b;
		float uy = rz * b.a - rx * b.c;
		float uz = rx * b.b - ry * b.a;
		len = (float) Math.sqrt(ux * ux + uy * uy + uz * uz);
		if (len != 0f) {
			ux /= len;
			uy /= len;
			uz /= len;
		}
		c.a = ux;
		c.b = uy;
		c.c = uz;
	}

	/** getPickRay(screenX, screenY): the ray from the near plane through the screen point, in world coordinates */
	public Ray a(float screenX, float screenY) {
		Vector3 origin = new Vector3(screenX, screenY, 0f);
		unprojectScreen(origin);
		Vector3 end = new Vector3(screenX, screenY, 1f);
		unprojectScreen(end);
		// the ray normalizes its direction
		Vector3 direction = new Vector3(end.a - origin.a, end.b - origin.b, end.c - origin.c);
		return new Ray(origin, direction);
	}
}
