/*
 * Shot kinds; ShotTracker assigns CHIP, TOPSPIN, STRAIGHT or DROP, never SERVE.
 */
package com.lorvolin.tennis;

public enum  ShotType{
    SERVE,
    CHIP,
    TOPSPIN,
    STRAIGHT,
    DROP
}
