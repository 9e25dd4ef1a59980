/*
 * The two stroke sides, as plain constants with no fields attached.
 */
package com.lorvolin.tennis;

public enum Stroke {
    FOREHAND,
    BACKHAND
}
