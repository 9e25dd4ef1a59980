/*
 * Chooses between rectangular and circular bounding shapes for collisions.
 */
package com.lorvolin.model;

public enum ColliderShape {
    BOUNDINGRECT,
    BOUNDINGCIRCLE
}
