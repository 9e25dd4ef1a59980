// Stand-in for libGDX's g3d ColorAttribute (obfuscated name graphics.a.a.b), written from its callers.
// The real name g3d.attributes.ColorAttribute extends it. A data holder: an attribute type and a colour.
package com.badlogic.gdx.graphics.a.a;

public class b {
	private static final long DIFFUSE = 1L;
	/** AmbientLight attribute type */
	public static final long m = 1L << 5;
	/** Fog attribute type */
	public static final long o = 1L << 6;

	private final long type;
	private final float r, g, b, a;

	public b(long type, float r, float g, float b, float a) {
		this.type = type;
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** createDiffuse(r, g, b, a) */
	public static b b(float r, float g, float b, float a) {
		return new b(DIFFUSE, r, g, b, a);
	}
}
