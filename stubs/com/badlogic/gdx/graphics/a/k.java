// Stand-in for libGDX's g3d Shader (obfuscated name graphics.a.k), written from its callers. Implementers write the
// obfuscated methods; callers also use the real names init() and dispose(), which hand on to them.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.a.h.m;
import com.badlogic.gdx.graphics.a_2;

public interface k {
	/** init() */
	void a();

	/** compareTo(Shader) */
	int a(k other);

	/** begin(Camera, RenderContext) */
	void a(a_2 camera, m context);

	/** canRender(Renderable) */
	boolean a(i renderable);

	/** end() */
	void b();

	/** render(Renderable) */
	void b(i renderable);

	/** dispose() */
	void h();

	/** init(), the real name of a() */
	default void init() {
		a();
	}

	/** dispose(), the real name of h() */
	default void dispose() {
		h();
	}
}
