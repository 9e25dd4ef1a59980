package com.lorvolin.normalmap;

/**
 * Receives shaders and keeps them under their identifiers.
 *
 */
public interface ShaderRegistry {
	/**
	 * Registers the specified Shader under the specified identifier.
	 * 
	 * @param shaderID the identifier of the shader
	 * @param shader the shader to register
	 */
	public void register(int shaderID, Shader shader);	
}
