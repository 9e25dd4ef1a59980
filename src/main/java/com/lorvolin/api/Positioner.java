package com.lorvolin.api;

import com.badlogic.gdx.math.ad;

/**
 * This is the root of the Positioned, Body2 and Element chain, so every Element has getPosition.
 */
public interface Positioner {

	abstract ad getPosition();

}
