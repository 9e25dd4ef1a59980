// Stand-in for libGDX's Camera (obfuscated name a_2), written from its callers. It holds the camera's state under the
// obfuscated field names (position a, direction b, up c, projection d, view e, combined f, near h, far i, viewport
// width j and height k); Camera (real name) and l (OrthographicCamera) extend it.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;

public abstract class a_2 {
	/** position */
	public final Vector3 a = new Vector3();
	/** direction */
	public final Vector3 b = new Vector3(0f, 0f, -1f);
	/** up */
	public final Vector3 c = new Vector3(0f, 1f, 0f);
	/** projection */
	public final Matrix4 d = new Matrix4();
	/** view */
	public final Matrix4 e = new Matrix4();
	/** combined (projection times view) */
	public final Matrix4 f = new Matrix4();
	/** invProjectionView */
	final Matrix4 g = new Matrix4();
	/** near */
	public float h = 1f;
	/** far */
	public float i = 100f;
	/** viewportWidth */
	public float j = 0f;
	/** viewportHeight */
	public float k = 0f;

	/** the position under its real name: the same vector as a */
	public final Vector3 position = a;

	a_2() {
	}

	/** update(): recomputes the projection, view and combined matrices */
	public abstract void a();

	/** Sets view from position, direction and up, combined = projection * view, and its inverse. */
	final void updateView() {
		e.setToLookAt(a, new Vector3(a.a + b.a, a.b + b.b, a.c + b.c), c);
		f.set(d).mul(e);
		try {
			g.set(new Matrix4().set(f).inv());
		} catch (RuntimeException singular) {
			// as in libGDX, a singular combined matrix leaves the inverse as it was
		}
	}

	/**
	 * unproject(screenCoords) over the whole screen: screen x, y (y down from the top) and depth z in [0, 1] become
	 * world coordinates, in place.
	 */
	final ae unprojectScreen(ae screenCoords) {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		float x = screenCoords.a;
		float y = height - screenCoords.b - 1;
		screenCoords.a = 2 * x / width - 1;
		screenCoords.b = 2 * y / height - 1;
		screenCoords.c = 2 * screenCoords.c - 1;
		screenCoords.c(g);
		return screenCoords;
	}
}
