/*
 * Declares fading controls: fading in, fading toward or between coordinates, a target, a level and
 * an active flag.
 */
package com.lorvolin.api;

import com.badlogic.gdx.math.ad;

public interface Fader {

	abstract void fadeIn();

	abstract void setFadeTarget(ad targetElement);

	abstract void fadeTo(float originX, float originY);

	abstract void setFadeLevel(float opacity);

	abstract void fadeBetween(float primaryX, float primaryY);

	abstract void setFadeActive(boolean active);

}
