// Stand-in for libGDX's g3d MeshPart (obfuscated name graphics.a.e.b), written from its callers.
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.k;

public class b {
	/** primitiveType */
	public int b;
	/** offset (first index) */
	public int c;
	/** size (number of indices) */
	public int d;
	/** mesh */
	public k e;

	/** render(shader, autoBind): plain, it only draws. */
	public void a(ShaderProgram shader, boolean autoBind) {
	}
}
