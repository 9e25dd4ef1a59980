// Stand-in for libGDX's TextureRegion (obfuscated name x), written from its callers. It holds the region's
// texture and bounds; the real-named TextureRegion extends it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.p;

public class x {
	private p texture;
	private int regionX, regionY, regionWidth, regionHeight;
	private float u, v, u2, v2;

	public x() {
	}

	/** A region covering the whole texture. */
	public x(p texture) {
		this.texture = texture;
		setRegion(0, 0, texture.getWidth(), texture.getHeight());
	}

	x(p texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	private void setRegion(int x, int y, int width, int height) {
		regionX = x;
		regionY = y;
		regionWidth = Math.abs(width);
		regionHeight = Math.abs(height);
		float invWidth = 1f / texture.getWidth();
		float invHeight = 1f / texture.getHeight();
		u = x * invWidth;
		v = y * invHeight;
		u2 = (x + width) * invWidth;
		v2 = (y + height) * invHeight;
	}

	/** setTexture(texture) */
	public void b(p texture) {
		this.texture = texture;
	}

	/** getTexture() */
	public p q() {
		return texture;
	}

	/** getU() */
	public float r() {
		return u;
	}

	/** getV() */
	public float s() {
		return v;
	}

	/** getU2() */
	public float t() {
		return u2;
	}

	/** getV2() */
	public float u() {
		return v2;
	}

	/** getRegionX() */
	public int v() {
		return regionX;
	}

	/** getRegionY() */
	public int w() {
		return regionY;
	}

	/** getRegionWidth() */
	public int x() {
		return regionWidth;
	}

	/** getRegionHeight() */
	public int y() {
		return regionHeight;
	}
}
