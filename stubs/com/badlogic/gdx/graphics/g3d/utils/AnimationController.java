// Stand-in for libGDX's g3d AnimationController, written from its callers. Plain: animation only moves what is drawn.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.a.h_2;

public class AnimationController {
	private final h_2 target;
	private String animation;
	private int loopCount;

	public AnimationController(h_2 target) {
		this.target = target;
	}

	/** setAnimation(id, loopCount) */
	public void a(String id, int loopCount) {
		this.animation = id;
		this.loopCount = loopCount;
	}

	/** update(delta) */
	public void a(float delta) {
	}
}
