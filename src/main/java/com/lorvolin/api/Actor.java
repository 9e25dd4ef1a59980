package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

/**
 * Host already reaches Element through Enabler and Motion, so listing Element again adds no
 * methods.
 */
public interface Actor extends Element, Host {

	/**
	 * This has the same signature as Finder.drawOverlay, so a class implementing both satisfies both
	 * with one method.
	 */
	abstract void drawOverlay(u sprite);

}
