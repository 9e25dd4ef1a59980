/*
 * ThrottleState tracks a height that grows while a flag is held and sinks after release, never
 * going below 0. pressed keeps the previous call's input so that update can tell a new press from
 * a release. update should run once per step with the elapsed time, and getHeight reads the
 * result.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Vector3;

public class ThrottleState {

    static final float MAX_TIME = 8f;
    static final float BASE_RATE = 0.2f;
    static final float START_HEIGHT = 0.1f;
    static final float HALF_RATE = 0.5f;

    float baseHeight;
    float rate = 0.05f;
    float height;
    float extra;
    float reserved;
    float pressTime;
    float releaseTimer;
    boolean pressed = false;

    public ThrottleState() {

    }

    public void reset() {

    }

    public void update(float delta, boolean currentlyPressed, Vector3 state) {

        if (currentlyPressed) {
            if (!pressed) {
                pressTime = 0;
                // A new press starts over from START_HEIGHT, 0.1, with pressTime set back to 0.
                height = START_HEIGHT;
            }

            pressTime += delta;

            // With rate 0.05, the first 4 seconds of a hold add 0.1 per second and the next 4 add
            // 0.025 per second. Once pressTime passes 8 it is clamped and height stops growing.
            if (pressTime > MAX_TIME) {
                pressTime = MAX_TIME;
            }
            else if (pressTime > MAX_TIME / 2f) {
                height += rate * 0.5f * delta;
            }
            else {
                height += rate * 2f * delta;
            }

        }
        else {

            if (pressed) {
                // On release, releaseTimer = pressTime * 0.025, so an 8-second hold gives 0.2.
                // While the timer is at least 0.14 (8 * 0.0175), height falls 4 per second. Below
                // that it falls 1 per second.
                releaseTimer = pressTime * 0.025f;
            }

            releaseTimer -= delta;

            if (releaseTimer < 0) {
                releaseTimer = 0;
            }

            float subRate = releaseTimer < MAX_TIME * 0.0175f ? rate * 0.5f : rate * 2f;

            height -= subRate * delta / 0.025f;

            if (height < 0)
                height = 0;
        }

        pressed = currentlyPressed;
    }

    public float getHeight() {
        return height;

    }

}
