// Stand-in for libGDX's Bullet btIDebugDraw (obfuscated name be), written from its callers. Plain: the world
// keeps the drawer but draws nothing through it.
package com.badlogic.gdx.physics.bullet.linearmath;

import com.badlogic.gdx.math.ae;

public abstract class be {
	/** setDebugMode */
	public void a(int debugMode) {
	}

	/** getDebugMode */
	public int m() {
		return 0;
	}

	/** drawLine(from, to, color) */
	public void a(ae from, ae to, ae color) {
	}

	/** drawContactPoint(pointOnB, normalOnB, distance, lifeTime, color) */
	public void a(ae pointOnB, ae normalOnB, float distance, int lifeTime, ae color) {
	}

	/** draw3dText(location, text) */
	public void a(ae location, String textString) {
	}

	/** reportErrorWarning(text) */
	public void a(String warningString) {
	}
}
