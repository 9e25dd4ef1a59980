/*
 * Draws meshes with a program whose light color, fall-off and ambient values are fixed in the
 * constructor and uploaded once by setDefaults. Per draw, only the projection-view matrix changes:
 * setMatrix caches it and applyUniforms sends it unconditionally. setColor and setUniform ignore
 * their input, so the light cannot be moved or recolored through the Shader interface.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;

public class NormalLightShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/pos_normal_light_modelview_perpixel_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/pos_normal_light_modelview_perpixel_frag.glsl";
	
	ae lightPosition;
	ae lightColor;
	ae fallOff;	
	ae ambientColor;
	float lightIntensity;
	float ambientIntensity;
	Matrix4 projViewMatrix;
	
	public NormalLightShader(int shaderID, ShaderRegistry shaderManager) {
		shader = new ShaderProgram(Gdx.e.b(VERTEX_SHADER_PATH), Gdx.e.b(FRAGMENT_SHADER_PATH));
		if(shader.c()) {
			shaderManager.register(shaderID, this);
		} 
		
		this.shaderId = shaderID;
		
		lightPosition = new ae();
		lightColor = new ae();
		fallOff = new ae();
		ambientColor = new ae();
		
		fallOff.a = 0.1f; 
		fallOff.b = 0.05f; 
		fallOff.c = 0.01f;
	
		// The three components plus lightIntensity go out as one four-float uniform, here (0.5,
		// 0.6, 0.7, 0.3).
		lightColor.a = 0.5f; 
		lightColor.b = 0.6f; 
		lightColor.c = 0.7f;
		lightIntensity = 0.3f;
		
		// Sent the same way as the light color, giving (1, 1, 1, 0.2) for the ambient uniform.
		ambientColor.a = 1f; 
		ambientColor.b = 1f; 
		ambientColor.c = 1f;
		ambientIntensity = 0.2f;
		
		projViewMatrix = new Matrix4();
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.LIGHT_COLOR_UNIFORM);
		uniforms.a(AbstractShader.FALL_OFF_UNIFORM);
		uniforms.a(AbstractShader.AMBIENT_COLOR_UNIFORM);
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.LIGHT_POS_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM);
		
		// Must follow the assignments above, because setDefaults reads these fields; called
		// earlier, it would upload whatever new ae() holds.
		setDefaults();
		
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
		if(name == PROJ_VIEW_UNIFORM) {
			projViewMatrix.a(matrix4);
		}
		
	}

	/**
	 * These fields have no setters in this class, so every call resends the constructor values,
	 * wrapped in the d() and f() pair that bind and unbind use.
	 */
	public void setDefaults() {
		shader.d();
		shader.a(LIGHT_COLOR_UNIFORM, lightColor.a, lightColor.b, lightColor.c, lightIntensity);
		shader.a(FALL_OFF_UNIFORM, fallOff.a, fallOff.b, fallOff.c);
		shader.a(AMBIENT_COLOR_UNIFORM, ambientColor.a, ambientColor.b, ambientColor.c, ambientIntensity);
		shader.f();
		
	}

	@Override
	public void applyUniforms() {
		shader.a(PROJ_VIEW_UNIFORM, projViewMatrix);
		
	}

}
