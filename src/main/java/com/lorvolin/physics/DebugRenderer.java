/*
 * Forwards each three-argument line callback from its base class to the held renderer and keeps
 * the debug mode that m returns. begin and end wrap the renderer calls, and the text, message and
 * five-argument line callbacks do nothing.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.glutils.ab;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.physics.bullet.linearmath.be;

public class DebugRenderer extends be {
	public int debugMode = 0;
	public ab renderer = new ab();

	@Override
	public void a(int mode) {
		this.debugMode = mode;
	}
	
	@Override
	public void a(ae from, ae to, float arg2, int arg3, ae color){
		
	}

	@Override
	public void a(ae from, ae to, ae color) {
		// Only the color's a, b and c components are used, and the fourth argument is always 1.
		this.renderer.a(color.a, color.b, color.c, 1);
		this.renderer.a(from.a, from.b, from.c, to.a, to.b, to.c);
	}

	@Override
	public void a(ae position, String text) {

	}

	@Override
	public void a(String msg) {

	}

	@Override
	public int m() {
		return this.debugMode;
	}

	public void begin() {
		this.renderer.a(ab.a.Line);
	}

	public void end() {
		this.renderer.g();
	}
}
