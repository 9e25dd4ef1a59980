/*
 * Builds one instance of each shader type; the shaders register themselves into a map keyed by
 * integer ID. Calls are then routed either to one active shader or to every registered one.
 * activate picks the shader that bind, unbind, applyUniforms, render and getProgram act on, while
 * setUniform and setMatrix reach a shader by ID or broadcast to all.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import java.util.HashMap;
import java.util.Map;

public class ShaderManager implements ShaderRegistry {
	/**
	 * Each ID is used once in the constructor; POINT_LIGHT_SHADER_ID keys NormalMapShader, while
	 * PointLightShader sits under GENERIC_SHADER_ID.
	 */
	public static final int GENERIC_SHADER_ID = 1;
	public static final int POINT_LIGHT_SHADER_ID = 2;
	public static final int TEXTURED_UNLIT_ID = 3;
	public static final int COLOR_UNLIT_ID = 4;
	public static final int TEXTURED_LIT_ID = 5;
	public static final int TERRAIN_ID = 6;
	public static final int PER_PIXEL_COLOR_LIGHT_ID = 7;
	public static final int NORMAL_LIGHT_ID = 8;
	public static final int PARTICLE_ID = 9;
	public static final int HUD_ID = 10;
	
	Map<Integer, Shader> shaders = new HashMap<Integer, Shader>();
	Shader activeShader;
	
	/**
	 * activeShader comes from the constructor result, not the map, so it is set even if that
	 * program never registered.
	 */
	public ShaderManager() {
		// Each shader registers itself with this manager once its program has compiled.
		activeShader = new PointLightShader(GENERIC_SHADER_ID, this);
		new NormalMapShader(POINT_LIGHT_SHADER_ID, this);
		new TextureShader(TEXTURED_UNLIT_ID, this);
		new ColorShader(COLOR_UNLIT_ID, this);
		new TexturedLightShader(TEXTURED_LIT_ID, this);
		new TerrainShader(TERRAIN_ID, this);
		new PerPixelColorLightShader(PER_PIXEL_COLOR_LIGHT_ID, this);
		new NormalLightShader(NORMAL_LIGHT_ID, this);
		new ParticleShader(PARTICLE_ID, this);
		new HudShader(HUD_ID, this);
	}
	
	public ShaderProgram getProgram() {
		return activeShader.getProgram();
	}
	
	public void activate(int shaderID) {
		
		// An ID with nothing registered stores null, and the next call routed to the active shader
		// throws NullPointerException.
		activeShader = shaders.get(shaderID);
	}

	@Override
	public void register(int shaderID, Shader shader) {
		// A later registration under the same ID replaces the earlier shader, which then no longer
		// receives broadcasts or flush.
		shaders.put(shaderID, shader);
		
	}

	public void setUniform(int shaderID, String name, float value1, float value2, float value3) {
		// An unregistered ID makes get return null, so this throws NullPointerException.
		shaders.get(shaderID).setUniform(name, value1, value2, value3);
	}
	
	public void setMatrix(int shaderID, String name, Matrix4 matrix4) {
		shaders.get(shaderID).setMatrix(name, matrix4);
	}
	
	public void render(Mesh renderable) {
		activeShader.render(renderable);
	}

	/**
	 * Reaches every registered shader in unspecified HashMap order, and each decides whether to
	 * act, so one call can change several programs.
	 */
	public void setUniform(String name, float value1, float value2, float value3) {
		for(Map.Entry<Integer, Shader> entry : shaders.entrySet()) {
			setUniform(entry.getKey(), name, value1, value2, value3);
		}	
	}

	public void setMatrix(String name, Matrix4 matrix4) {
		for(Map.Entry<Integer, Shader> entry : shaders.entrySet()) {
			setMatrix(entry.getKey(), name, matrix4);
		}	
	}

	public Shader getActiveShader() {
		return activeShader;
	}

	public void bind() {
		activeShader.bind();
	}

	public void unbind() {
		activeShader.unbind();
	}

	public void applyUniforms() {
		activeShader.applyUniforms();
	}

	/**
	 * Only shaders still in the map are flushed; the active shader is not flushed separately.
	 */
	public void flush() {
		for(Map.Entry<Integer, Shader> entry : shaders.entrySet()) {
			entry.getValue().flush();
		}
	}
}
