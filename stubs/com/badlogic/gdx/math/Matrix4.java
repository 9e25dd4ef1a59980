// Stand-in for libGDX's Matrix4 (real name, obfuscated members), written from its callers.
// Column-major 4x4 matrix: the entry at row r, column c is val[c * 4 + r]. The real-named members
// (set, mul, inv, setToProjection, setToOrtho, setToLookAt) serve the cameras.
package com.badlogic.gdx.math;

import java.util.Arrays;

public class Matrix4 implements java.io.Serializable {
	public final float[] val = new float[16];

	public Matrix4() {
		d();
	}

	/** set(Matrix4) */
	public Matrix4 a(Matrix4 m) {
		System.arraycopy(m.val, 0, val, 0, 16);
		return this;
	}

	/** set(translation, rotation, scale) */
	public Matrix4 a(ae t, Quaternion r, ae s) {
		setRotation(r);
		for (int i = 0; i < 3; i++) {
			val[i] *= s.a;
			val[4 + i] *= s.b;
			val[8 + i] *= s.c;
		}
		val[12] = t.a;
		val[13] = t.b;
		val[14] = t.c;
		return this;
	}

	/** setTranslation(Vector3) */
	public Matrix4 b(ae v) {
		val[12] = v.a;
		val[13] = v.b;
		val[14] = v.c;
		return this;
	}

	/** getRotation(Quaternion out): the rotation of the axes, whatever their scale */
	public <Q extends Quaternion> Q b(Q out) {
		float sx = len(0), sy = len(4), sz = len(8);
		sx = sx == 0 ? 1 : sx;
		sy = sy == 0 ? 1 : sy;
		sz = sz == 0 ? 1 : sz;
		out.fromRotation(val[0] / sx, val[4] / sy, val[8] / sz,
				val[1] / sx, val[5] / sy, val[9] / sz,
				val[2] / sx, val[6] / sy, val[10] / sz);
		return out;
	}

	/** rotate(Quaternion): this = this * rotation */
	public Matrix4 c(Quaternion q) {
		return mul(new Matrix4().setRotation(q));
	}

	/** setToTranslation(Vector3) */
	public Matrix4 c(ae v) {
		d();
		return b(v);
	}

	/** rotate(Vector3 axis, float degrees): this = this * rotation */
	public Matrix4 c(ae axis, float degrees) {
		if (degrees == 0f)
			return this;
		return c(new Quaternion().b(axis, degrees));
	}

	/** idt() */
	public Matrix4 d() {
		Arrays.fill(val, 0f);
		val[0] = val[5] = val[10] = val[15] = 1f;
		return this;
	}

	/** getTranslation(Vector3 out) */
	public <T extends ae> T f(T out) {
		out.a(val[12], val[13], val[14]);
		return out;
	}

	/** setToScaling(x, y, z) */
	public Matrix4 f(float x, float y, float z) {
		d();
		val[0] = x;
		val[5] = y;
		val[10] = z;
		return this;
	}

	/** getScale(Vector3 out): the lengths of the three axes */
	public <T extends ae> T g(T out) {
		out.a(len(0), len(4), len(8));
		return out;
	}

	/** translate(x, y, z): this = this * translation */
	public Matrix4 h(float x, float y, float z) {
		for (int r = 0; r < 4; r++)
			val[12 + r] += val[r] * x + val[4 + r] * y + val[8 + r] * z;
		return this;
	}

	/** translate(Vector3): this = this * translation */
	public Matrix4 h(ae v) {
		return h(v.a, v.b, v.c);
	}

	/** scale(x, y, z): this = this * scaling */
	public Matrix4 i(float x, float y, float z) {
		for (int r = 0; r < 4; r++) {
			val[r] *= x;
			val[4 + r] *= y;
			val[8 + r] *= z;
		}
		return this;
	}

	public Matrix4 set(Matrix4 m) {
		return a(m);
	}

	/** this = this * m */
	public Matrix4 mul(Matrix4 m) {
		mul(val, m.val);
		return this;
	}

	/** inv(): inverts this by Gauss-Jordan elimination; throws if it has no inverse. */
	public Matrix4 inv() {
		double[][] a = new double[4][8];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++)
				a[r][c] = val[c * 4 + r];
			a[r][4 + r] = 1.0;
		}
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			for (int r = col + 1; r < 4; r++)
				if (Math.abs(a[r][col]) > Math.abs(a[pivot][col]))
					pivot = r;
			if (a[pivot][col] == 0.0)
				throw new RuntimeException("non-invertible matrix");
			double[] tmp = a[col];
			a[col] = a[pivot];
			a[pivot] = tmp;
			double p = a[col][col];
			for (int c = 0; c < 8; c++)
				a[col][c] /= p;
			for (int r = 0; r < 4; r++) {
				if (r == col)
					continue;
				double f = a[r][col];
				if (f != 0.0)
					for (int c = 0; c < 8; c++)
						a[r][c] -= f * a[col][c];
			}
		}
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				val[c * 4 + r] = (float) a[r][4 + c];
		return this;
	}

	/** A perspective projection; fovy in degrees. */
	public Matrix4 setToProjection(float near, float far, float fovy, float aspectRatio) {
		d();
		float fd = (float) (1.0 / Math.tan(Math.toRadians(fovy) / 2.0));
		val[0] = fd / aspectRatio;
		val[5] = fd;
		val[10] = (far + near) / (near - far);
		val[11] = -1f;
		val[14] = 2f * far * near / (near - far);
		val[15] = 0f;
		return this;
	}

	public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		d();
		val[0] = 2f / (right - left);
		val[5] = 2f / (top - bottom);
		val[10] = -2f / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		return this;
	}

	/** A view rotation that looks along direction with the given up vector. */
	public Matrix4 setToLookAt(ae direction, ae up) {
		ae z = new ae(direction).k();
		ae x = new ae(direction).i(up).k();
		ae y = new ae(x).i(z).k();
		d();
		val[0] = x.a;
		val[4] = x.b;
		val[8] = x.c;
		val[1] = y.a;
		val[5] = y.b;
		val[9] = y.c;
		val[2] = -z.a;
		val[6] = -z.b;
		val[10] = -z.c;
		return this;
	}

	/** A view matrix at position looking at target. */
	public Matrix4 setToLookAt(ae position, ae target, ae up) {
		setToLookAt(new ae(target).c(position), up);
		return mul(new Matrix4().c(new ae(-position.a, -position.b, -position.c)));
	}

	private Matrix4 setRotation(Quaternion q) {
		float x = q.a, y = q.b, z = q.c, w = q.d;
		d();
		val[0] = 1 - 2 * (y * y + z * z);
		val[4] = 2 * (x * y - z * w);
		val[8] = 2 * (x * z + y * w);
		val[1] = 2 * (x * y + z * w);
		val[5] = 1 - 2 * (x * x + z * z);
		val[9] = 2 * (y * z - x * w);
		val[2] = 2 * (x * z - y * w);
		val[6] = 2 * (y * z + x * w);
		val[10] = 1 - 2 * (x * x + y * y);
		return this;
	}

	private float len(int col) {
		return (float) Math.sqrt(val[col] * val[col] + val[col + 1] * val[col + 1] + val[col + 2] * val[col + 2]);
	}

	/** a = a * b, both column-major. */
	private static void mul(float[] a, float[] b) {
		float[] t = new float[16];
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++) {
				float s = 0f;
				for (int k = 0; k < 4; k++)
					s += a[k * 4 + r] * b[c * 4 + k];
				t[c * 4 + r] = s;
			}
		System.arraycopy(t, 0, a, 0, 16);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < 4; r++)
			sb.append('[').append(val[r]).append('|').append(val[4 + r]).append('|').append(val[8 + r]).append('|')
					.append(val[12 + r]).append("]\n");
		return sb.toString();
	}
}
