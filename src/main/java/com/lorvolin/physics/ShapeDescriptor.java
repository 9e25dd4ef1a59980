/*
 * Mutable record of a position, a radius and a ShapeType; reset restores zeros and SPHERE, as the
 * constructor does.
 */
package com.lorvolin.physics;

public class ShapeDescriptor {
    public float x;
    public float y;
    public float z;

    public float radius;
    public ShapeType type;

    public ShapeDescriptor() {
        reset();
    }

    public void reset() {
        x = 0;
        y = 0;
        z = 0;

        radius = 0;
        type = ShapeType.SPHERE;
    }
}
