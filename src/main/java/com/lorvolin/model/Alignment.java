/*
 * Plain enum of ten constants: None, the four edges, four corners and Center.
 */
package com.lorvolin.model;

public enum Alignment {
    None, Left, Right, Top, Bottom, TopLeft, TopRight, BottomLeft, BottomRight, Center
}
