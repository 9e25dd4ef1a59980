/*
 * Declares getters that return BaseActor, ReelPlayer or TextureAnimation values.
 */
package com.lorvolin.api;

import com.lorvolin.actor.BaseActor;
import com.lorvolin.actor.ReelPlayer;
import com.lorvolin.actor.TextureAnimation;

public interface Palette {

	abstract BaseActor getPrimary();

	abstract BaseActor getSecondary();

	abstract BaseActor getAccent();

	abstract ReelPlayer getRegion();

	abstract TextureAnimation getTile();

	abstract BaseActor getHighlight();

}
