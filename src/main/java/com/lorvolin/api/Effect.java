/*
 * Declares an emitter whose emit takes a position, an int effect type and a duration.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

public interface Effect {

	abstract void setIntensity(float factor);

	abstract void setParticleTexture(u particleSprite);

	abstract void emit(float x, float y, int effectType, float duration);

	abstract void setRange(int lower, int upper);

}
