// Stand-in for libGDX's Bullet btDefaultMotionState (obfuscated name aw), written from its callers.
package com.badlogic.gdx.physics.bullet.linearmath;

import com.badlogic.gdx.math.Matrix4;

public class aw extends bl {
	private final Matrix4 transform = new Matrix4();

	public aw(Matrix4 startTrans) {
		transform.a(startTrans);
	}

	@Override
	public void d(Matrix4 worldTrans) {
		worldTrans.a(transform);
	}

	@Override
	public void e(Matrix4 worldTrans) {
		transform.a(worldTrans);
	}
}
