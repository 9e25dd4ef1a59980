// Stand-in for libGDX's Rectangle under its obfuscated name aa, written from its callers.
// Fields: i = x, j = y, k = width, l = height. No value crosses between aa and Rectangle.
package com.badlogic.gdx.math;

public class aa implements java.io.Serializable {
	public float i;
	public float j;
	public float k;
	public float l;

	public aa() {
	}

	public aa(float x, float y, float width, float height) {
		a(x, y, width, height);
	}

	/** set(x, y, width, height) */
	public aa a(float x, float y, float width, float height) {
		this.i = x;
		this.j = y;
		this.k = width;
		this.l = height;
		return this;
	}

	/** contains(x, y): edges inclusive */
	public boolean b(float x, float y) {
		return this.i <= x && this.i + this.k >= x && this.j <= y && this.j + this.l >= y;
	}

	@Override
	public String toString() {
		return "[" + i + "," + j + "," + k + "," + l + "]";
	}
}
