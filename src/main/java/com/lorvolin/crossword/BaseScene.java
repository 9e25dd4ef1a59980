/*
 * Base for scenes that hold a timeline, a render layer, game state and a combo tracker. Creation,
 * touch, keys, drawing, hint items, state changes and release all have empty default hooks. Only
 * update has behaviour: it flips the toggled flag and advances the combo tracker.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.core.TouchState;

public abstract class BaseScene {
    protected com.lorvolin.core.ComboTracker comboTracker;
    protected com.lorvolin.model.GameState gameState;
    protected boolean active;
    protected boolean toggled;
    protected com.lorvolin.timeline.Timeline timeline;
    com.lorvolin.actor3.RenderLayer layer;
    public BaseScene(com.lorvolin.timeline.Timeline tl, com.lorvolin.actor3.RenderLayer renderLayer) {
        timeline = tl;
        layer = renderLayer;
    }
    public void onCreate() {}
    public void update(float delta) {
        // comboTracker is never assigned here, so a subclass must set it before the first update.
        // Each release of 44 flips toggled.
        if (comboTracker.isReleased(44)) toggled = toggled == false;
        comboTracker.update(delta);
        if (toggled == true) {
        }
    }
    public void onTouch(float x, float y, TouchState state) {
    }
    public void onKey(int k) {}
    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {}
    public void onItems(Array<com.lorvolin.model.HintAction> lst) {}
    public void onState(int value) {}
    public void release() {}
}
