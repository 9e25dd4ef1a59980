// Stand-in for libGDX's g3d DirectionalLight (obfuscated name graphics.a.c.c), written from its callers.
// The real name g3d.environment.DirectionalLight extends it. A data holder: colour and direction.
package com.badlogic.gdx.graphics.a.c;

public class c {
	private float r, g, b;
	private float directionX, directionY, directionZ;

	/** set(r, g, b, directionX, directionY, directionZ) */
	public c a(float r, float g, float b, float directionX, float directionY, float directionZ) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.directionX = directionX;
		this.directionY = directionY;
		this.directionZ = directionZ;
		return this;
	}
}
