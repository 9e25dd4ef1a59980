// Stand-in for libGDX's ShapeRenderer (obfuscated name ab), written from its callers. It draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;

public class ab {
	/** ShapeRenderer.ShapeType */
	public enum a {
		Point, Line, Filled
	}

	private final Matrix4 projectionMatrix = new Matrix4();
	private final b_2 color = new b_2(1f, 1f, 1f, 1f);
	private a shapeType;

	public ab() {
	}

	/** setProjectionMatrix(matrix) */
	public void a(Matrix4 matrix) {
		projectionMatrix.a(matrix);
	}

	/** begin(shapeType) */
	public void a(a type) {
		shapeType = type;
	}

	/** end() */
	public void g() {
		shapeType = null;
	}

	/** setColor(color) */
	public void a(b_2 color) {
		this.color.a(color);
	}

	/** setColor(r, g, b, a) */
	public void a(float r, float g, float b, float a) {
		this.color.J = r;
		this.color.K = g;
		this.color.L = b;
		this.color.M = a;
	}

	/** line(v0, v1) */
	public void a(ae v0, ae v1) {
	}

	/** line(x, y, z, x2, y2, z2) */
	public void a(float x, float y, float z, float x2, float y2, float z2) {
	}
}
