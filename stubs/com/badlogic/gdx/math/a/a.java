// Stand-in for libGDX's collision.BoundingBox under its obfuscated name math.a.a, written from its callers.
// It extends BoundingBox so that one box goes wherever either name is declared; all members are inherited.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.collision.BoundingBox;

public class a extends BoundingBox {
	public a() {
	}
}
