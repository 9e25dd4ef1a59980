/*
 * Draws meshes with the program from the two listed GLSL files; its only per-draw state is a
 * projection-view matrix. setMatrix caches the matrix, and applyUniforms uploads it on every call
 * without consulting uniforms. setColor and setUniform take their input and ignore it.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.b_2;

public class TextureShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/p_t_mv_nolight_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/p_t_mv_nolight_frag.glsl";
	Matrix4 projViewMatrix;
	
	public TextureShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		if(shader.c()) {
			shaderManager.register(shaderID, this);
		} 
		
		this.shaderId = shaderID;
		
		// new Matrix4() is the identity, so applyUniforms sends the identity until setMatrix
		// supplies a matrix.
		projViewMatrix = new Matrix4();
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM);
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
		
	}

	@Override
	public void setMatrix(String name, Matrix4 matrix4) {
		// By-reference test: only the PROJ_VIEW_UNIFORM constant itself updates the cache.
		if(name == PROJ_VIEW_UNIFORM) {
			projViewMatrix.a(matrix4);
		}
		
	}

	@Override
	public void applyUniforms() {
		shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		
	}

}
