/*
 * Draws meshes with a program whose light color, fall-off and ambient values are set in the
 * constructor and sent once by setDefaults. That leaves the projection-view matrix as the only
 * value that changes per draw. setMatrix caches the matrix and applyUniforms uploads it on every
 * call without a lookup; setColor and setUniform ignore their input.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;

public class PerPixelColorLightShader extends AbstractShader {
	static final String VERTEX_SHADER_PATH = "shaders/pos_color_modelview_light_perpixel_ver.glsl";
	static final String FRAGMENT_SHADER_PATH = "shaders/pos_color_modelview_light_perpixel_frag.glsl";
	
	ae lightPosition;
	ae lightColor;
	ae fallOff;
	ae ambientColor;
	float lightIntensity;
	float ambientIntensity;
	Matrix4 projViewMatrix;
	
	public PerPixelColorLightShader(int shaderID, ShaderRegistry shaderManager) {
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
	
		// All ones: the four-float light color uniform receives (1, 1, 1, 1) once lightIntensity
		// is appended.
		lightColor.a = 1f; 
		lightColor.b = 1f; 
		lightColor.c = 1f;
		lightIntensity = 1f;
		
		// The ambient uniform receives (1, 1, 1, 0.4), twice the 0.2 ambient strength of
		// NormalLightShader.
		ambientColor.a = 1f; 
		ambientColor.b = 1f; 
		ambientColor.c = 1f;
		ambientIntensity = 0.4f;
		 
		projViewMatrix = new Matrix4();
		
		uniforms = new b_2<String>();
		uniforms.a(AbstractShader.LIGHT_COLOR_UNIFORM);
		uniforms.a(AbstractShader.FALL_OFF_UNIFORM);
		uniforms.a(AbstractShader.AMBIENT_COLOR_UNIFORM);
		uniforms.a(AbstractShader.PROJ_VIEW_UNIFORM);
		uniforms.a(AbstractShader.LIGHT_POS_UNIFORM);
		uniforms.a(AbstractShader.MODEL_VIEW_UNIFORM);
		
		// Last in the constructor because it reads every field set above.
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
		
		
	}

	@Override
	public void setMatrix(String name, Matrix4 matrix4) {
		if(name == PROJ_VIEW_UNIFORM) {
			projViewMatrix.a(matrix4);
		}
		
	}

	/**
	 * The uploads sit between d() and f(), the pair bind and unbind use, and always resend the
	 * constructor values since these fields have no setters.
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
