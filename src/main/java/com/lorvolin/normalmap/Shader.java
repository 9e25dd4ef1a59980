package com.lorvolin.normalmap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/**
 * The shown implementations cache matrices in setMatrix and upload them only in applyUniforms, so
 * use bind(), then applyUniforms(), then render() for each mesh, then unbind().
 */
public interface Shader {
	/**
	 * 
	 * @return this shader's GLSL program
	 */
	public ShaderProgram getProgram();
	
	/**
	 * Renders the specified mesh using this shader
	 * 
	 * @param renderable the mesh to render
	 */
	public void render(Mesh renderable);
	
	/**
	 * Sets the value of the uniform with the specified name to the specified values.
	 * 
	 * @param name the name of the uniform to set
	 * @param value1 the first value to set on the uniform
	 * @param value2 the second value to set on the uniform
	 * @param value3 the third value to set on the uniform
	 */
	public void setUniform(String name, float value1, float value2, float value3);
	
	/**
	 * Sets the value of the uniform with the specified name to the specified values from the specified color.
	 * 
	 * @param name the name of the uniform to set
	 * @param color the color from which to set the uniform
	 */
	public void setColor(String name, Color color);
	
	/**
	 * Sets the uniform with the specified name to the specified Matrix4.  Does nothing if there is no such uniform.
	 * 
	 * @param name of the Matrix4 uniform to set
	 * @param matrix the values to set the uniform to
	 */
	public void setMatrix(String name, Matrix4 matrix);
	
	/**
	 * This method will indicate if the specified uniform is used by this shader.
	 * 
	 * @param name of the uniform to set
	 * @return true if the uniform is in use, false otherwise
	 */
	public boolean hasUniform(String name);
	
	/**
	 * Sets this shader program as the active program on the GPU.
	 */
	public void bind();
	
	
	/**
	 * 
	 * @return an identifier for this shader.
	 */
	public int getId();
	
	/**
	 * Ends the use of this shader program.
	 */
	public void unbind();
	
	/**
	 * This method uploads the cached uniform values to the shader program.
	 */
	public void applyUniforms();
	
	/**
	 * Disposes of everything this shader utilizes.
	 */
	public void flush();
}
