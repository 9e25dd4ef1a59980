/*
 * Shared base for the concrete shaders: it keeps the GLSL program, the uniform names each subclass
 * lists, and the numeric identifier. It implements getProgram, hasUniform, bind, unbind, flush and
 * getId by reading those fields directly. Subclass constructors must assign shader and uniforms
 * before any of these run, or the calls fail with NullPointerException.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.b_2;

public abstract class AbstractShader implements Shader {
	/**
	 * Subclass setters compare incoming names against these constants with ==, so callers should
	 * pass the constants themselves rather than equal strings built at run time.
	 */
	public static final String LIGHT_POS_UNIFORM = "lightPos";
	public static final String LIGHT_COLOR_UNIFORM = "lightColor";
	public static final String FALL_OFF_UNIFORM = "fallOff";
	public static final String MODEL_VIEW_UNIFORM = "u_modelView";
	public static final String PROJ_VIEW_UNIFORM = "u_projView";
	public static final String AMBIENT_COLOR_UNIFORM = "AmbientColor";
	public static final String DIFFUSE_COLOR_UNIFORM = "DiffuseColor";
	public static final String HEIGHT_MAP_UNIFORM = "u_heightMap";
	public static final String MAXIMUM_HEIGHT_UNIFORM = "maximumHeight";
	public static final String HEIGHT_MAP_FACTOR_UNIFORM = "heightMapFactor";
	public static final String NORMAL_MAP_UNIFORM = "u_normal_map";
	public static final String OVERLAY_UNIFORM = "u_overlay";
	public static final String OVERLAY_X_UNIFORM = "u_overlayX";
	public static final String OVERLAY_Y_UNIFORM = "u_overlayY";
	
	public static final String RATIO_MIN_X_UNIFORM = "u_ratioMinX";
	public static final String RATIO_MIN_Y_UNIFORM = "u_ratioMinY";
	public static final String RATIO_X_UNIFORM = "u_ratioX";
	public static final String RATIO_Y_UNIFORM = "u_ratioY";
	
	protected ShaderProgram shader;
	protected b_2<String> uniforms;
	/**
	 * Some subclasses assign this only after registering, so getId would return 0 if read inside
	 * register.
	 */
	protected int shaderId;
	
	@Override
	public ShaderProgram getProgram() {
		return shader;
	}

	@Override
	public boolean hasUniform(String uniform) {
		// Answers from the names the subclass constructor listed, not by querying the program.
		return uniforms.a(uniform, false);
	}
	
	@Override
	public void bind() {
		shader.d();	
	}

	@Override
	public int getId() {
		return this.shaderId;
	}

	@Override
	public void unbind() {
		shader.f();
	}
	
	@Override
	public void flush() {
		shader.h();	
	}
}
