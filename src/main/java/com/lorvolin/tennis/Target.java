/*
 * Shot target choices, stored in a ShotConfig for serves or rallies.
 */
package com.lorvolin.tennis;

public enum Target {
    NET,
    BASELINE
}
