/*
 * Vec3i is a mutable holder of three public int components, which stay at zero unless given to the
 * constructor.
 */
package com.lorvolin.physics;

public class Vec3i {
    public int x;
    public int y;
    public int z;

    public Vec3i() {

    }

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
