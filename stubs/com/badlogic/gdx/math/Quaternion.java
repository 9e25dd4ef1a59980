// Stand-in for libGDX's Quaternion (also under the obfuscated name y, which extends it), written from its callers.
// The fields a, b, c and d hold x, y, z and w.
package com.badlogic.gdx.math;

public class Quaternion implements java.io.Serializable {
	public float a;
	public float b;
	public float c;
	public float d;

	public Quaternion() {
		m();
	}

	/** set(Quaternion) */
	public Quaternion a(Quaternion q) {
		return a(q.a, q.b, q.c, q.d);
	}

	/** set(x, y, z, w) */
	public Quaternion a(float x, float y, float z, float w) {
		this.a = x;
		this.b = y;
		this.c = z;
		this.d = w;
		return this;
	}

	/** setEulerAngles(yaw, pitch, roll) in degrees: yaw about y, pitch about x, roll about z */
	public Quaternion a(float yaw, float pitch, float roll) {
		double hy = Math.toRadians(yaw) * 0.5, hp = Math.toRadians(pitch) * 0.5, hr = Math.toRadians(roll) * 0.5;
		float sy = (float) Math.sin(hy), cy = (float) Math.cos(hy);
		float sp = (float) Math.sin(hp), cp = (float) Math.cos(hp);
		float sr = (float) Math.sin(hr), cr = (float) Math.cos(hr);
		return a(cy * sp * cr + sy * cp * sr,
				sy * cp * cr - cy * sp * sr,
				cy * cp * sr - sy * sp * cr,
				cy * cp * cr + sy * sp * sr);
	}

	/** transform(Vector3): rotates the vector in place and returns it */
	public <T extends ae> T a(T v) {
		// v' = v + w*t + q x t, with t = 2 (q x v)
		float tx = 2f * (b * v.c - c * v.b);
		float ty = 2f * (c * v.a - a * v.c);
		float tz = 2f * (a * v.b - b * v.a);
		float nx = v.a + d * tx + (b * tz - c * ty);
		float ny = v.b + d * ty + (c * tx - a * tz);
		float nz = v.c + d * tz + (a * ty - b * tx);
		v.a = nx;
		v.b = ny;
		v.c = nz;
		return v;
	}

	/** set(Vector3 axis, float degrees) */
	public Quaternion a(ae axis, float degrees) {
		return b(axis, degrees);
	}

	/** setFromAxis(Vector3 axis, float degrees) */
	public Quaternion b(ae axis, float degrees) {
		float len = axis.b();
		if (len == 0f)
			return m();
		double half = Math.toRadians(degrees) * 0.5;
		float s = (float) Math.sin(half) / len;
		return a(axis.a * s, axis.b * s, axis.c * s, (float) Math.cos(half)).k();
	}

	/** slerp(Quaternion end, float alpha) */
	public Quaternion a(Quaternion end, float alpha) {
		float dot = a * end.a + b * end.b + c * end.c + d * end.d;
		float sign = dot < 0 ? -1f : 1f;
		float absDot = dot * sign;
		float s0 = 1f - alpha, s1 = alpha;
		if (1f - absDot > 0.1f) {
			double theta = Math.acos(absDot);
			double invSin = 1.0 / Math.sin(theta);
			s0 = (float) (Math.sin((1.0 - alpha) * theta) * invSin);
			s1 = (float) (Math.sin(alpha * theta) * invSin);
		}
		s1 *= sign;
		return a(s0 * a + s1 * end.a, s0 * b + s1 * end.b, s0 * c + s1 * end.c, s0 * d + s1 * end.d);
	}

	/** mul(Quaternion): this = this * q */
	public Quaternion b(Quaternion q) {
		return a(d * q.a + a * q.d + b * q.c - c * q.b,
				d * q.b + b * q.d + c * q.a - a * q.c,
				d * q.c + c * q.d + a * q.b - b * q.a,
				d * q.d - a * q.a - b * q.b - c * q.c);
	}

	/** mulLeft(Quaternion): this = q * this */
	public Quaternion c(Quaternion q) {
		return a(q.d * a + q.a * d + q.b * c - q.c * b,
				q.d * b + q.b * d + q.c * a - q.a * c,
				q.d * c + q.c * d + q.a * b - q.b * a,
				q.d * d - q.a * a - q.b * b - q.c * c);
	}

	/** nor() */
	public Quaternion k() {
		float len2 = a * a + b * b + c * c + d * d;
		if (len2 != 0f && len2 != 1f) {
			float inv = 1f / (float) Math.sqrt(len2);
			a *= inv;
			b *= inv;
			c *= inv;
			d *= inv;
		}
		return this;
	}

	/** idt() */
	public Quaternion m() {
		return a(0f, 0f, 0f, 1f);
	}

	/** Sets this from a rotation matrix given by its entries (row, column), axes of unit length. */
	Quaternion fromRotation(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21,
			float m22) {
		float t = m00 + m11 + m22;
		if (t > 0) {
			float s = (float) Math.sqrt(t + 1.0) * 2f;
			return a((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, 0.25f * s);
		} else if (m00 > m11 && m00 > m22) {
			float s = (float) Math.sqrt(1.0 + m00 - m11 - m22) * 2f;
			return a(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
		} else if (m11 > m22) {
			float s = (float) Math.sqrt(1.0 + m11 - m00 - m22) * 2f;
			return a((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s);
		} else {
			float s = (float) Math.sqrt(1.0 + m22 - m00 - m11) * 2f;
			return a((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s);
		}
	}

	@Override
	public String toString() {
		return "[" + a + "|" + b + "|" + c + "|" + d + "]";
	}
}
