// Stand-in for libGDX's g3d RenderContext (obfuscated name graphics.a.h.m), written from its callers.
// Plain: it only sets GL state.
package com.badlogic.gdx.graphics.a.h;

public class m {
	/** setDepthTest(depthFunction) */
	public void a(int depthFunction) {
	}

	/** setCullFace(face) */
	public void b(int face) {
	}
}
