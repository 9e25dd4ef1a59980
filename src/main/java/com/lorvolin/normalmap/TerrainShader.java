/*
 * Draws meshes with a program that takes an integer height-map uniform plus two cached floats,
 * maximumHeight (15 by default) and heightMapFactor (0.5). The setters only store values, and
 * applyUniforms sends the projection-view matrix and both floats on every call. setDefaults sets
 * the height-map uniform to the integer 1 once during construction.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.b_2;

public class TerrainShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/p_t_n_mt_mv_light_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/p_t_n_mt_mv_light_frag.glsl";
	
	
	Matrix4 projViewMatrix;
	float maximumHeight;
	float heightMapFactor;
	
	public TerrainShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		if(shader.c()) {
			shaderManager.register(shaderID, this);
		} 
		
		this.shaderId = shaderID;
		
		projViewMatrix = new Matrix4();
		
		maximumHeight = 15f;
		heightMapFactor = 0.5f;
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.HEIGHT_MAP_UNIFORM);
		uniforms.a(AbstractShader.MAXIMUM_HEIGHT_UNIFORM);
		uniforms.a(AbstractShader.HEIGHT_MAP_FACTOR_UNIFORM);
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM);
		// Runs after uniforms is filled, and nothing in this class sets HEIGHT_MAP_UNIFORM again.
		setDefaults();
	}
	
	/**
	 * Nothing is sent here; the new value reaches the program at the next applyUniforms.
	 */
	public void setMaximumHeight(float maximumHeight) {
			this.maximumHeight = maximumHeight;
	}

	@Override
	public void render(Mesh renderable) {
		
		renderable.a(shader, 4);
	
	}

	@Override
	public void setUniform(String uniform, float value1, float value2,
			float value3) {

	}

	@Override
	public void setColor(String name, Color color) {
		// None
	}

	@Override
	public void setMatrix(String name, Matrix4 matrix4) {
		
		// Other names, including MODEL_VIEW_UNIFORM, are ignored.
		if(name == PROJ_VIEW_UNIFORM) {
			projViewMatrix.a(matrix4);
		}
	}

	public void setHeightMapFactor(float heightMapFactor) {
		this.heightMapFactor = heightMapFactor;
	}

	public void setDefaults() {	
		shader.d();
		shader.a(HEIGHT_MAP_UNIFORM, 1);
		shader.f();
	}

	@Override
	public void applyUniforms() {
		shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		shader.a(MAXIMUM_HEIGHT_UNIFORM, maximumHeight);
		shader.a(HEIGHT_MAP_FACTOR_UNIFORM, heightMapFactor );
		
	}

}
