/*
 * Wraps a ShaderProgram built from two GLSL files and gives it fixed light, falloff and ambient
 * defaults, which applyUniforms2 uploads once from the constructor. After that, only the light
 * position changes the program directly, through setLightPosition or through setUniform with
 * "lightPos". setMatrix only stores "u_projView", which reaches the program when applyUniforms
 * runs, and render hands the program to the mesh.
 */
package com.lorvolin.normalmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.b_2;

public class NormalMapShader extends AbstractShader {

	Matrix4 projView;
	Vector3 ambientColor;
	float ambientIntensity;
	Vector3 lightPosition ;
	Vector3 lightColor;
	Vector3 fallOff;
	
	float lightIntensity;

	
	static final String vertexShaderPath = "shaders/normal_map_ver.glsl";
	static final String fragmentShaderPath = "shaders/normal_map_frag.glsl";
	
	public NormalMapShader(int shaderId,ShaderRegistry registry){
		shader = new ShaderProgram(Gdx.e.b(vertexShaderPath),
				Gdx.e.b(fragmentShaderPath));
		// Registration depends on shader.c(), but shaderId below is set in both cases, so an
		// instance whose check fails stays unregistered yet still carries its id.
		if(shader.c()){
			registry.register(shaderId, this);
		}
		this.shaderId = shaderId;

		lightPosition = new Vector3(0,0.1f,1.5f);
		lightColor = new Vector3();
		fallOff = new Vector3();
		ambientColor = new Vector3();

		fallOff.a =0.01f;
		fallOff.b =0.005f;
		fallOff.c =0.003f;

		lightColor.a =0.3f;
		lightColor.b =0.3f;
		lightColor.c =0.3f;
		lightIntensity = 0.2f;
		
		ambientColor.a =0.7f;
		ambientColor.b =0.7f;
		ambientColor.c =0.7f;
		ambientIntensity = 0.5f;
		projView = new Matrix4();
    	uniforms = new b_2<String>();
    	uniforms.a("lightColor");
		uniforms.a("fallOff");
		uniforms.a("AmbientColor");
		uniforms.a("u_projView");
		uniforms.a("lightPos");
		uniforms.a("u_modelView"); 
		uniforms.a("u_normal_map");
		applyUniforms2();

	}
	
	public void setLightPosition(float x,float y, float z){
    	lightPosition.a(x, y, z);
    	// Only "lightPos" is sent again, inside the same d() and f() pair as applyUniforms2, so
    	// the other uniforms keep their last uploaded values.
    	shader.d();
    	shader.a("lightPos",lightPosition.a,lightPosition.b,lightPosition.c);
    	shader.f();
	}

	@Override
	public void render(Mesh renderable) {
		renderable.a(shader, 4);
	}

	@Override
	public void setUniform(String key, float x, float y, float z) {
		if(key.equals("lightPos")){
			setLightPosition(x,y,z);
		}
		
	}
	@Override
	public void setColor(String key, com.badlogic.gdx.graphics.Color color) {
		
	}

	

	@Override
	public void setMatrix(String key, Matrix4 value) {
		if("u_projView".equals(key)){
			projView.a(value);
		}
		
	}

	public void applyUniforms2(){
		shader.d();
    	shader.a("lightPos",lightPosition.a,lightPosition.b,lightPosition.c);
    	// Each intensity travels as the fourth value beside its three colour components, so
    	// lightColor goes up as (0.3, 0.3, 0.3, 0.2) and AmbientColor as (0.7, 0.7, 0.7, 0.5).
    	shader.a("lightColor",lightColor.a,lightColor.b,lightColor.c,lightIntensity);
    	shader.a("fallOff",fallOff.a,fallOff.b,fallOff.c);
    	shader.a("AmbientColor",ambientColor.a,ambientColor.b,ambientColor.c,ambientIntensity);
    	shader.a("u_normal_map", 1);
    	shader.f();

	}
	@Override
	public void applyUniforms(){
		shader.a("u_projView", projView);
	}

	
}
