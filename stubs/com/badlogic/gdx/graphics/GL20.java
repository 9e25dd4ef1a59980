// Stand-in for libGDX's GL20 (the OpenGL ES 2.0 interface), written from its callers.
package com.badlogic.gdx.graphics;

public interface GL20 {
	int GL_TRIANGLES = 4;
	int GL_SRC_ALPHA = 770;
	int GL_ONE_MINUS_SRC_ALPHA = 771;
	int GL_BLEND = 3042;
	int GL_TEXTURE_2D = 3553;

	/** glEnable(cap) */
	void glEnable(int cap);

	/** glDisable(cap) */
	void glDisable(int cap);

	/** glBlendFunc(sfactor, dfactor) */
	void glBlendFunc(int sfactor, int dfactor);

	/** glActiveTexture(texture) */
	void a(int texture);

	/** glDepthMask(flag) */
	void a(boolean flag);

	/** glClearColor(red, green, blue, alpha) */
	void b(float red, float green, float blue, float alpha);

	/** glClear(mask) */
	void d(int mask);

	/** glBlendFunc(sfactor, dfactor) */
	void g(int sfactor, int dfactor);

	/** glViewport(x, y, width, height) */
	void i(int x, int y, int width, int height);

	/** glDisable(cap) */
	void p(int cap);

	/** glEnable(cap) */
	void r(int cap);
}
