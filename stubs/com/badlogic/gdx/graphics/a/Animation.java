// Stand-in for libGDX's g3d Animation, written from its callers (reached only through ModelInstance's animations).
package com.badlogic.gdx.graphics.a;

public class Animation {
	/** id */
	public String a;
	/** duration */
	public float b;
}
