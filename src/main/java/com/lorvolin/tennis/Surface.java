/*
 * Court surface kinds, stored and returned by CourtDimensions through setSurface and getSurface.
 */
package com.lorvolin.tennis;

public enum Surface {
    GRASS,
    CLAY,
    SLOW_HARD,
    FAST_HARD
}
