/*
 * Draws a tinted quad through a shader and answers hit tests against bounds. render sends the
 * transform, the color, frame ratios from colorSet and the scroll offset to whichever of those
 * uniforms the shader declares, then passes the program to modelRef. refresh rebuilds bounds from
 * scaleOffset and the frame size, so contains reflects the last refresh.
 */
package com.lorvolin.overlay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.aa;
import com.lorvolin.actor2.Counter;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.SceneNode;

/**
 * A tinted overlay quad. offset grows with every update or shift and scrolls the overlay
 * horizontally when rendered.
 */
public class ColorBox extends SceneNode {

	
	
	Color color;
	aa bounds;
	int slot;

	float offset;
	/**
	 * Checked only by contains; render looks at the inherited enabled flag, so with enabled2 false
	 * the box still draws but ignores touches.
	 */
	boolean enabled2;
		
	public ColorBox() {
		color = new Color(Color.a);
		bounds = new aa();
		offset = 0.0f;
		enabled2 = true;
	}
	
	public ColorBox setColor(Color color) {
		this.color.a(color);
		return this;
	}
	

	
	public ColorBox setEnabled(boolean enable) {
		this.enabled2 = enable;
		return this;
	}

	@Override
	public void update(float amount) {
		this.offset += amount;
	}
	
	@Override
	public void render(Shader shader, Counter context, ShaderManager shaderWrapper) {
		if (!enabled) {
			return;
		}
		
		applyFrame(context, shaderWrapper);
		
		if (shader.hasUniform("u_modelView")) {
		shader.getProgram().a("u_modelView", rotationOffset.getMatrix());
		}
		if (shader.hasUniform("DiffuseColor")) {
		shader.getProgram().a("DiffuseColor", color);
		}
		if (shader.hasUniform("u_ratioMinX")) {
		shader.getProgram().a("u_ratioMinX", colorSet.getSpan());
		}
		if (shader.hasUniform("u_ratioMinY")) {
		shader.getProgram().a("u_ratioMinY", colorSet.getDuration());
		}
		if (shader.hasUniform("u_ratioX")) {
		// In float math, rate equal to span gives infinity instead of an exception; rate 3 and
		// span 1 give 0.5.
		shader.getProgram().a("u_ratioX", 1.0f / (colorSet.getRate() - colorSet.getSpan()));
		}
		if (shader.hasUniform("u_ratioY")) {
		shader.getProgram().a("u_ratioY", 1.0f / (colorSet.getDuration() - colorSet.getSpeed()));
		}
		if (shader.hasUniform("u_overlayX")) {
			// Negated half of offset: after updates totalling 4 this is -2.
			shader.getProgram().a("u_overlayX", -offset / 2.0f);
		}
		if (shader.hasUniform("u_overlayY")) {
			shader.getProgram().a("u_overlayY", 0.0f);
		}

		
		modelRef.a(shader.getProgram(), 4);
	}

	public ColorBox shift(float f) {
		offset += f;
		return this;
	}

	public boolean contains(float x, float y) {
		return enabled && enabled2 && bounds.b(x, y);
		
	}
	
@Override
	public void refresh() {
		scaleOffset.refreshMatrix();
		
		
		float left, right, top, bottom;
		
		// Edges are position plus or minus half the scaled frame: position 10, frameX 4 and scale
		// 2 give left 6 and right 14.
		left = scaleOffset.getPosition().a - frameX * scaleOffset.getScale().a / 2;
		right = scaleOffset.getPosition().a + frameX * scaleOffset.getScale().a / 2;
		bottom = scaleOffset.getPosition().b - frameY * scaleOffset.getScale().b / 2;
		top = scaleOffset.getPosition().b + frameY * scaleOffset.getScale().b / 2;

		
		
		bounds.a(left, bottom, right - left, top - bottom);
		
		applyOffsets();
	}


}
