// Stand-in for libGDX's g3d ModelBatch under its obfuscated name f_2, written from its callers.
// f_2 holds every member; the real name g3d.ModelBatch extends it. Plain: it only draws.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.g3d.Environment;

public class f_2 {
	/** begin(Camera) */
	public void a(a_2 camera) {
	}

	/** render(RenderableProvider, Environment) */
	public void a(h_2 instance, Environment environment) {
	}

	/** render(RenderableProvider, Environment, Shader) */
	public void a(h_2 instance, Environment environment, k shader) {
	}

	/** render(RenderableProvider, Environment, Shader) */
	public void render(h_2 instance, Environment environment, k shader) {
	}

	/** end() */
	public void g() {
	}

	/** dispose() */
	public void h() {
	}
}
