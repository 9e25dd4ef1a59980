/*
 * Plain holder of physics options: an enabled flag that is false until setEnabled(true), per-axis
 * scales starting at 1, a half size of 0.5 and damping of 0.2. Setters store values without
 * checks, so zero or negative values pass straight through to readers.
 */
package com.lorvolin.physics;

public class PhysicsSettings {
    boolean enabled;

    float scaleX;
    float scaleY;
    float scaleZ;
    float halfSize;

    float damping;

    public PhysicsSettings() {
        scaleX = 1;
        scaleY = 1;
        scaleZ = 1;

        halfSize = 0.5f;

        damping = 0.2f;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setDamping(float damping) {
        this.damping = damping;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setHalfSize(float halfSize) {
        this.halfSize = halfSize;
    }

    public float getHalfSize() {
        return halfSize;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleZ() {
        return scaleZ;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getDamping() {
        return damping;
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
