// Stand-in for libGDX's Color (obfuscated name b_2), written from its callers.
// It holds the one storage of a colour's components (J, K, L, M = red, green, blue, alpha);
// the real-named Color extends it. Like libGDX's Color, methods clamp the components to [0, 1].
package com.badlogic.gdx.graphics;

public class b_2 {
	/** WHITE */
	public static final b_2 a = new b_2(1f, 1f, 1f, 1f);
	/** BLUE */
	public static final b_2 h = new b_2(0f, 0f, 1f, 1f);
	/** CYAN */
	public static final b_2 m = new b_2(0f, 1f, 1f, 1f);

	/** red, green, blue, alpha */
	public float J, K, L, M;

	public b_2() {
	}

	public b_2(float r, float g, float b, float a) {
		J = r;
		K = g;
		L = b;
		M = a;
		clampComponents();
	}

	public b_2(b_2 color) {
		J = color.J;
		K = color.K;
		L = color.L;
		M = color.M;
	}

	/** set(Color) */
	public b_2 a(b_2 color) {
		J = color.J;
		K = color.K;
		L = color.L;
		M = color.M;
		return this;
	}

	final void setComponents(float r, float g, float b, float a) {
		J = r;
		K = g;
		L = b;
		M = a;
		clampComponents();
	}

	final void clampComponents() {
		J = clamp01(J);
		K = clamp01(K);
		L = clamp01(L);
		M = clamp01(M);
	}

	private static float clamp01(float v) {
		return v < 0f ? 0f : (v > 1f ? 1f : v);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof b_2)) return false;
		b_2 c = (b_2) o;
		return J == c.J && K == c.K && L == c.L && M == c.M;
	}

	@Override
	public int hashCode() {
		return ((Float.floatToIntBits(J) * 31 + Float.floatToIntBits(K)) * 31 + Float.floatToIntBits(L)) * 31
				+ Float.floatToIntBits(M);
	}

	@Override
	public String toString() {
		return String.format("%02x%02x%02x%02x", (int) (255 * J), (int) (255 * K), (int) (255 * L), (int) (255 * M));
	}
}
