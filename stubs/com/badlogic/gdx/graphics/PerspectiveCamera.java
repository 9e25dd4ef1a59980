// Stand-in for libGDX's PerspectiveCamera, written from its callers.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	/** vertical field of view in degrees */
	private final float fieldOfView;

	public PerspectiveCamera(float fieldOfViewY, float viewportWidth, float viewportHeight) {
		this.fieldOfView = fieldOfViewY;
		this.j = viewportWidth;
		this.k = viewportHeight;
		a();
	}

	/** update() */
	@Override
	public void a() {
		d.setToProjection(Math.abs(h), Math.abs(i), fieldOfView, j / k);
		updateView();
	}
}
