/*
 * Four shape kinds: rectangle, edge, circle and polygon, with no codes.
 */
package com.lorvolin.model;

public enum ShapeType {
    RECTANGLE,
    EDGE,
    CIRCLE,
    POLYGON
}
