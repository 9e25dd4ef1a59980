/*
 * Enumerates the three coordinate axes, plus NONE as a fourth value.
 */
package com.lorvolin.editor2;

public enum Axis {X, Y, Z, NONE}
