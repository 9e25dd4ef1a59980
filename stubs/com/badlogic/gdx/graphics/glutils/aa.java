// Stand-in for libGDX's ShaderProgram (obfuscated name aa), written from its callers. It extends the real-named
// ShaderProgram, so one overload taking a ShaderProgram serves both names.
package com.badlogic.gdx.graphics.glutils;

public class aa extends ShaderProgram {
	public aa(String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
	}
}
