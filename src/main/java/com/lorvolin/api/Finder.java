package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

/**
 * setSprite here has the same signature as Actor.setSprite.
 */
public interface Finder extends Enabler {

	abstract void setSprite(u look);

}
