/*
 * Draws meshes with the program from the two listed GLSL files, listing ten uniform names but
 * sending only the projection-view matrix per draw. The overlay uniform is set once in the
 * constructor, setMatrix caches the projection-view matrix, and applyUniforms uploads it when the
 * uniforms lookup confirms the name. setColor and setUniform ignore their input.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.b_2;

public class HudShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/hud_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/hud_frag.glsl";
	
	Color diffuseColor;
	Matrix4 projViewMatrix;
	
	public HudShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		// Assigned before registration here, so getId already holds the ID while register runs.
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
		
		uniforms.a(AbstractShader.OVERLAY_UNIFORM);
		uniforms.a(AbstractShader.OVERLAY_X_UNIFORM);
		uniforms.a(AbstractShader.OVERLAY_Y_UNIFORM);
		
		uniforms.a(AbstractShader.RATIO_MIN_X_UNIFORM);
		uniforms.a(AbstractShader.RATIO_MIN_Y_UNIFORM);
		
		uniforms.a(AbstractShader.RATIO_X_UNIFORM);
		uniforms.a(AbstractShader.RATIO_Y_UNIFORM);
		
		// Sends the integer 1 to the overlay uniform once, between the same d() and f() calls that
		// bind and unbind make; nothing later changes it.
		shader.d();
		shader.a(OVERLAY_UNIFORM, 1);
		shader.f();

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
		// Uses the same lookup as hasUniform, so removing PROJ_VIEW_UNIFORM from the list above
		// would stop the upload.
		if(uniforms.a(PROJ_VIEW_UNIFORM, false)) {
			shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		}
	}
}
