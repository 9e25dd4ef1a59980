package com.lorvolin.physics;

/**
 * Mutable integer triple with public fields; all start at 0.
 */
public class Vec3i {
    public int x;
    public int y;
    public int z;

    public Vec3i() {

    }
}
