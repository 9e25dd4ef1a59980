// Stand-in for libGDX's Color (real name), written from its callers.
// The components live in b_2 (the obfuscated name of the same class): J, K, L, M = r, g, b, a.
package com.badlogic.gdx.graphics;

public class Color extends b_2 {
	public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
	/** WHITE under its obfuscated name */
	public static final Color a = WHITE;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		super(r, g, b, a);
	}

	public Color(b_2 color) {
		super(color);
	}

	/** set(Color) */
	public Color a(Color color) {
		super.a(color);
		return this;
	}

	/** set(r, g, b, a) */
	public Color a(float r, float g, float b, float a) {
		setComponents(r, g, b, a);
		return this;
	}

	/** mul(float) */
	public Color a(float value) {
		J *= value;
		K *= value;
		L *= value;
		M *= value;
		clampComponents();
		return this;
	}

	/** sub(Color) */
	public Color d(Color color) {
		J -= color.J;
		K -= color.K;
		L -= color.L;
		M -= color.M;
		clampComponents();
		return this;
	}

	public Color set(Color color) {
		return a(color);
	}

	public Color set(float r, float g, float b, float a) {
		return a(r, g, b, a);
	}
}
