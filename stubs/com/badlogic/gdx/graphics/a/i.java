// Stand-in for libGDX's g3d Renderable (obfuscated name graphics.a.i), written from its callers.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.math.Matrix4;

public class i {
	/** worldTransform */
	public final Matrix4 a = new Matrix4();
	/** meshPart */
	public final com.badlogic.gdx.graphics.a.e.b b = new com.badlogic.gdx.graphics.a.e.b();
}
