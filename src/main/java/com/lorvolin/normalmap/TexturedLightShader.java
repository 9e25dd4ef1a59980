/*
 * Draws meshes with the program from the two listed GLSL files, holding only the projection-view
 * matrix as state. setMatrix caches the matrix and applyUniforms uploads it unconditionally, while
 * setColor and setUniform ignore their input.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.b_2;

public class TexturedLightShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/p_t_n_mv_light_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/p_t_n_mv_light_frag.glsl";

	Matrix4 projViewMatrix;
	
	public TexturedLightShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		
		// When c() returns false the shader is never put in the registry, so
		// ShaderManager.activate with its ID then yields null.
		if(shader.c()) {
			shaderManager.register(shaderID, this);
		} 
		this.shaderId = shaderID;
		projViewMatrix = new Matrix4();
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM );
	}

	@Override
	public void render(Mesh renderable) {

		renderable.a(shader, 4);
	}
	
	@Override
	public void setUniform(String uniform, float value1, float value2,
			float value3) {
		// None
	}

	@Override
	public void setColor(String name, Color color) {
		// None		
	}

	@Override
	public void setMatrix(String name, Matrix4 matrix4) {
		// MODEL_VIEW_UNIFORM is listed in uniforms but never stored here; only the
		// PROJ_VIEW_UNIFORM constant, matched by reference, is cached.
		if(name == PROJ_VIEW_UNIFORM) {
			projViewMatrix.a(matrix4);
		}
		
	}

	@Override
	public void applyUniforms() {
		shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		
	}
	
}
