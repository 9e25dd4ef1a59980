// Stand-in for libGDX's OrthographicCamera (real name), written from its callers. It extends l (the obfuscated name).
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends l {
	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		super(viewportWidth, viewportHeight);
		a();
	}

	public void update() {
		a();
	}
}
