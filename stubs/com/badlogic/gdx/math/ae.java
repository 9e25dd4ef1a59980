// Stand-in for libGDX's Vector3 under its obfuscated name ae, written from its callers.
// ae is the base class; Vector3 extends it. One storage: the fields a, b and c hold x, y and z.
package com.badlogic.gdx.math;

public class ae implements java.io.Serializable {
	public float a;
	public float b;
	public float c;

	public ae() {
	}

	public ae(float x, float y, float z) {
		this.a = x;
		this.b = y;
		this.c = z;
	}

	public ae(ae v) {
		this.a = v.a;
		this.b = v.b;
		this.c = v.c;
	}

	/** set(Vector3) */
	public ae a(ae v) {
		return a(v.a, v.b, v.c);
	}

	/** set(x, y, z) */
	public ae a(float x, float y, float z) {
		this.a = x;
		this.b = y;
		this.c = z;
		return this;
	}

	/** mul(Matrix4): this as a point times the matrix */
	public ae a(Matrix4 m) {
		float[] l = m.val;
		return a(a * l[0] + b * l[4] + c * l[8] + l[12],
				a * l[1] + b * l[5] + c * l[9] + l[13],
				a * l[2] + b * l[6] + c * l[10] + l[14]);
	}

	/** mul(Quaternion): rotates this by the quaternion */
	public ae a(Quaternion q) {
		q.a(this);
		return this;
	}

	/** add(Vector3) */
	public ae b(ae v) {
		return b(v.a, v.b, v.c);
	}

	/** add(x, y, z) */
	public ae b(float x, float y, float z) {
		return a(a + x, b + y, c + z);
	}

	/** traMul(Matrix4): this times the transposed matrix */
	public ae b(Matrix4 m) {
		float[] l = m.val;
		return a(a * l[0] + b * l[1] + c * l[2] + l[3],
				a * l[4] + b * l[5] + c * l[6] + l[7],
				a * l[8] + b * l[9] + c * l[10] + l[11]);
	}

	/** sub(Vector3) */
	/** sub(x,y,z) */
	public ae c(float x, float y, float z) {
		return b(-x, -y, -z);
	}

	public ae c(ae v) {
		return a(a - v.a, b - v.b, c - v.c);
	}

	/** prj(Matrix4): multiplies by the matrix and divides by w */
	public ae c(Matrix4 m) {
		float[] l = m.val;
		float w = 1f / (a * l[3] + b * l[7] + c * l[11] + l[15]);
		return a((a * l[0] + b * l[4] + c * l[8] + l[12]) * w,
				(a * l[1] + b * l[5] + c * l[9] + l[13]) * w,
				(a * l[2] + b * l[6] + c * l[10] + l[14]) * w);
	}

	/** len() */
	public float b() {
		return (float) Math.sqrt(a * a + b * b + c * c);
	}

	/** len2() */
	public float c() {
		return a * a + b * b + c * c;
	}

	/** dst(Vector3) */
	public float f(ae v) {
		return (float) Math.sqrt(g(v));
	}

	/** dst2(Vector3) */
	public float g(ae v) {
		return h(v.a, v.b, v.c);
	}

	/** dot(Vector3) */
	public float h(ae v) {
		return a * v.a + b * v.b + c * v.c;
	}

	/** dst2(x, y, z) */
	public float h(float x, float y, float z) {
		float dx = x - a, dy = y - b, dz = z - c;
		return dx * dx + dy * dy + dz * dz;
	}

	/** crs(Vector3) */
	public ae i(ae v) {
		return a(b * v.c - c * v.b, c * v.a - a * v.c, a * v.b - b * v.a);
	}

	/** dot(x, y, z) */
	public float i(float x, float y, float z) {
		return a * x + b * y + c * z;
	}

	/** scl(float) */
	public ae j(float s) {
		return a(a * s, b * s, c * s);
	}

	/** nor() */
	public ae k() {
		float len2 = c();
		if (len2 == 0f || len2 == 1f)
			return this;
		return j(1f / (float) Math.sqrt(len2));
	}

	@Override
	public String toString() {
		return "(" + a + "," + b + "," + c + ")";
	}
}
