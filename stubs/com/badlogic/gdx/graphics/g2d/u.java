// Stand-in for libGDX's SpriteBatch (obfuscated name u), written from its callers. It keeps its matrices, colour
// and blending state; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class u {
	private final Matrix4 projectionMatrix = new Matrix4();
	private final Matrix4 transformMatrix = new Matrix4();
	private final b_2 color = new b_2(1f, 1f, 1f, 1f);
	private ShaderProgram shader;
	private boolean blendingDisabled;
	private boolean drawing;

	public u() {
	}

	/** begin() */
	public void a() {
		drawing = true;
	}

	/** end() */
	public void b() {
		drawing = false;
	}

	/** setProjectionMatrix(projection) */
	public void a(Matrix4 projection) {
		projectionMatrix.a(projection);
	}

	/** setTransformMatrix(transform) */
	public void b(Matrix4 transform) {
		transformMatrix.a(transform);
	}

	/** getProjectionMatrix() */
	public Matrix4 m() {
		return projectionMatrix;
	}

	/** getTransformMatrix() */
	public Matrix4 n() {
		return transformMatrix;
	}

	/** setColor(tint) */
	public void a(b_2 tint) {
		color.a(tint);
	}

	/** setShader(shader); null sets the default shader. */
	public void a(ShaderProgram shader) {
		this.shader = shader;
	}

	/** enableBlending() */
	public void g() {
		blendingDisabled = false;
	}

	/** disableBlending() */
	public void f() {
		blendingDisabled = true;
	}

	/** isBlendingEnabled() */
	public boolean p() {
		return !blendingDisabled;
	}

	/** draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation) */
	public void a(x region, float x, float y, float originX, float originY, float width, float height, float scaleX,
			float scaleY, float rotation) {
	}

	/** draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY) */
	public void a(p texture, float x, float y, float originX, float originY, float width, float height, float scaleX,
			float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
	}

	/** dispose() */
	public void h() {
	}
}
