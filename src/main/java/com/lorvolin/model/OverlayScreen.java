/*
 * Identifies which overlay is shown: the pause screen or the game-over screen.
 */
package com.lorvolin.model;

public enum OverlayScreen {
    PAUSE,
    GAMEOVER
}
