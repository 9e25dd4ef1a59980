/*
 * Declares a sprite that advances by ticks, switches scene by platform type and exposes its world.
 */
package com.lorvolin.level;

import com.lorvolin.api.Sprite;
import com.lorvolin.core.ActorState;
import com.lorvolin.gameplay.PlatformType;

public interface GameView extends Sprite {
    void tick();
    void setScene(PlatformType pageId);
    ActorState getWorld();
}
