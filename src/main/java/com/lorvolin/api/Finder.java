package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

/**
 * drawOverlay here has the same signature as Actor.drawOverlay.
 */
public interface Finder extends Enabler {

	abstract void drawOverlay(u look);

}
