/*
 * Mutable shot parameters with chained setters; a new instance is STRAIGHT with zero spin and zero
 * power. X and Y are stored in the d and e members of one ad. getPosition returns that ad itself,
 * which ShotTracker writes into directly.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.math.ad;

public class ShotSettings {
    ad position = new ad();
    float spin = 0f;
    ShotType shotType = ShotType.STRAIGHT;
    float power = 0f;

    public ShotSettings setPositionY(float positionY) {
        this.position.e = positionY;
        return this;
    }

    public ShotSettings setShotType(ShotType shotType) {
        this.shotType = shotType;
        return this;
    }

    public ShotType getShotType() {
        return shotType;
    }

    public ad getPosition() {
        return position;
    }

    public ShotSettings setPositionX(float positionX) {
        this.position.d = positionX;
        return this;
    }

    public float getPositionY() {
        return position.e;
    }

    public ShotSettings setSpin(float spin) {
        this.spin = spin;
        return this;
    }

    public float getPositionX() {
        return position.d;
    }

    public ShotSettings setPower(float power) {
        this.power = power;
        return this;
    }

    public float getSpin() {
        return spin;
    }

    public float getPower() {
        return power;
    }
}
