// Stand-in for libGDX's OrthographicCamera (obfuscated name l), written from its callers. State lives in a_2 (the
// obfuscated Camera); the real-named OrthographicCamera extends this class.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;

public class l extends a_2 {
	/** combined under its real name: the same matrix as f */
	public final Matrix4 combined = f;

	l(float viewportWidth, float viewportHeight) {
		this.j = viewportWidth;
		this.k = viewportHeight;
		this.h = 0f;
	}

	/** update(): an orthographic projection of the viewport around the position */
	@Override
	public void a() {
		d.setToOrtho(-j / 2f, j / 2f, -k / 2f, k / 2f, h, i);
		updateView();
	}

	/** translate(x, y) */
	public void b(float x, float y) {
		a.a += x;
		a.b += y;
	}

	/** unproject(screenCoords): screen coordinates to world coordinates, in place */
	public void c(ae screenCoords) {
		unprojectScreen(screenCoords);
	}
}
