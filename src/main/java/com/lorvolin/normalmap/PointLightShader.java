/*
 * Draws meshes with a program that takes a movable light position and a diffuse color on top of
 * fixed light, fall-off and ambient values. setDefaults sends the fixed values once, and the light
 * position is sent as soon as it is set. The projection-view matrix and diffuse color are cached
 * and sent by applyUniforms, each only when the uniforms lookup confirms the name.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;

public class PointLightShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/p_t_mv_wv_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/p_t_mv_wv_frag.glsl";
	
	ae lightPosition;
	ae lightColor;
	ae fallOff;
	ae ambientColor;
	Color diffuseColor;
	float lightIntensity;
	float ambientIntensity;
	Matrix4 projViewMatrix;
	
	public PointLightShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		this.shaderId = shaderID;
		
		if(shader.c()) {
			shaderManager.register(shaderID, this);
		} 
		
		lightPosition = new ae();
		lightColor = new ae();
		fallOff = new ae();
		ambientColor = new ae();
		diffuseColor = new Color(Color.a);
		
		fallOff.a = 0.1f; 
		fallOff.b = 0.05f; 
		fallOff.c = 0.01f;
	
		lightColor.a = 1f; 
		lightColor.b = 1f; 
		lightColor.c = 1f;
		lightIntensity = 1f;
		
		ambientColor.a = 1f; 
		ambientColor.b = 1f; 
		ambientColor.c = 1f;
		// Ambient strength is 1 here, against 0.4 and 0.2 in the two other shaders with an ambient
		// uniform, so the ambient uniform becomes (1, 1, 1, 1).
		ambientIntensity = 1f;
		projViewMatrix = new Matrix4();
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.LIGHT_COLOR_UNIFORM);
		uniforms.a(AbstractShader.FALL_OFF_UNIFORM);
		uniforms.a(AbstractShader.AMBIENT_COLOR_UNIFORM);
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.LIGHT_POS_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM);
		uniforms.a(AbstractShader.DIFFUSE_COLOR_UNIFORM);
		// Reads the fields assigned above, so it has to stay after them.
		setDefaults();
	}
	

	/**
	 * Stores the position and uploads it at once inside a d()/f() pair, so unlike the diffuse
	 * color it does not wait for applyUniforms.
	 */
	public void setLightPosition(float x, float y, float z) {
		lightPosition.a(x, y, z);
		shader.d();
		shader.a(LIGHT_POS_UNIFORM, lightPosition.a, lightPosition.b, lightPosition.c);
		shader.f();
	}

	

	@Override
	public void render(Mesh renderable) {

		renderable.a(shader, 4);
		
	}

	@Override
	public void setUniform(String uniform, float value1, float value2, float value3) {
		// The name is ignored: any call, including the broadcast from
		// ShaderManager.setUniform(String, ...), moves the light to the three values.
		setLightPosition(value1, value2, value3);
	}

	@Override
	public void setColor(String name, Color color) {
		// Compared by reference; any other name, or an equal string that is a different instance,
		// leaves the cached color unchanged.
		if(name == DIFFUSE_COLOR_UNIFORM) { 
			diffuseColor.a(color);
		}
	}

	
	@Override
	public void setMatrix(String name, Matrix4 matrix4) {
		if(name == PROJ_VIEW_UNIFORM) {
			projViewMatrix.a(matrix4);
		}
		
	}

	public void setDefaults() {
		shader.d();
		shader.a(LIGHT_COLOR_UNIFORM, lightColor.a, lightColor.b, lightColor.c, lightIntensity);
		shader.a(FALL_OFF_UNIFORM, fallOff.a, fallOff.b, fallOff.c);
		shader.a(AMBIENT_COLOR_UNIFORM, ambientColor.a, ambientColor.b, ambientColor.c, ambientIntensity);
		shader.f();
	}

	
	@Override
	public void applyUniforms() {
		
		if(uniforms.a(PROJ_VIEW_UNIFORM, false)) {
			shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		}

		if(uniforms.a(DIFFUSE_COLOR_UNIFORM, false)) {
			shader.a(DIFFUSE_COLOR_UNIFORM, diffuseColor.J,diffuseColor.K,diffuseColor.L,diffuseColor.M );
		}
		
	}
	
}
