package com.lorvolin.physics;

/** Types of control: UI buttons and sprites. */
public enum ControlType {
    /**
     * Declaration order sets the ordinals: BUTTON is 0 and SPRITE is 1.
     */
    BUTTON, SPRITE
}
