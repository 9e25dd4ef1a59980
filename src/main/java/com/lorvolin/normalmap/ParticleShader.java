/*
 * Draws meshes with the program from the two listed GLSL files. setMatrix caches only the
 * projection-view matrix, and applyUniforms uploads it when the uniforms lookup confirms the name.
 * setColor and setUniform ignore their input.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.b_2;

public class ParticleShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/particle_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/particle_frag.glsl";
	
	Color diffuseColor;
	Matrix4 projViewMatrix;
	
	public ParticleShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		// Set before registering, so getId is already valid inside register.
		this.shaderId = shaderID;
		
		if(shader.c()) {
			shaderManager.register(shaderID, this);
		} 
		
	
		diffuseColor = new Color(Color.a);
		projViewMatrix = new Matrix4();
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM);
		uniforms.a(AbstractShader.DIFFUSE_COLOR_UNIFORM);
		
	}

	
	@Override
	public void render(Mesh renderable) {

		renderable.a(shader, 4);
		
	}

	@Override
	public void setUniform(String uniform, float value1, float value2, float value3) {
		
	}

	@Override
	public void setColor(String name, Color color) {
		
		
	}

	@Override
	public void setMatrix(String name, Matrix4 matrix4) {
		if(name == PROJ_VIEW_UNIFORM) {
			this.projViewMatrix.a(matrix4);
		}
		
	}

	@Override
	public void applyUniforms() {
		// Unlike the unconditional upload in some sibling shaders, this sends the matrix only when
		// the lookup that hasUniform also uses succeeds.
		if(uniforms.a(PROJ_VIEW_UNIFORM, false)) {
			shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		}
		
	}
	
}
