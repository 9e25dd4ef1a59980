/*
 * Selects width or height as a single parameter value.
 */
package com.lorvolin.model;

public enum Dimension {
   WIDTH, HEIGHT
}
