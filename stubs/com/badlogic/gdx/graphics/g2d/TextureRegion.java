// Stand-in for libGDX's TextureRegion (real name), written from its callers. It extends x (the obfuscated name),
// which holds the texture and bounds.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.p;

public class TextureRegion extends x {
	public TextureRegion() {
	}

	public TextureRegion(p texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}
}
