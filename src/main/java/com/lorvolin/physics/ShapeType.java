/*
 * Lists the five shape kinds a ShapeDescriptor can carry; SPHERE is the reset default.
 */
package com.lorvolin.physics;

public enum ShapeType {
    SPHERE, PLANE, TRIPLANE, CAPSULE, BOX
}
