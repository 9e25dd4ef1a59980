// Stand-in for libGDX's Bullet btMotionState (obfuscated name bl), written from its callers. jBullet reads the
// start pose through d and hands every new pose of a moving body to e.
package com.badlogic.gdx.physics.bullet.linearmath;

import com.badlogic.gdx.math.Matrix4;
import com.bulletphysics.linearmath.MotionState;
import com.bulletphysics.linearmath.Transform;

public abstract class bl {
	private final MotionState motionState = new MotionState() {
		@Override
		public Transform getWorldTransform(Transform out) {
			Matrix4 m = new Matrix4();
			d(m);
			return com.badlogic.gdx.physics.bullet.a.toTransform(m, out);
		}

		@Override
		public void setWorldTransform(Transform worldTrans) {
			e(com.badlogic.gdx.physics.bullet.a.toMatrix4(worldTrans, new Matrix4()));
		}
	};

	/** getWorldTransform(out) */
	public abstract void d(Matrix4 worldTrans);

	/** setWorldTransform(in) */
	public abstract void e(Matrix4 worldTrans);

	/** dispose */
	public void h() {
	}

	/** The jBullet motion state that calls this one (no libGDX counterpart). */
	public MotionState jbullet() {
		return motionState;
	}
}
