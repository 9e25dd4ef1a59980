/*
 * HoverEngine turns an on/off input and a vector's c() value into a drag value on each update.
 * While active it ramps speed and uses it to pick the drag; while inactive it counts down a timer
 * seeded from speed. wasThrottled records the previous input so that each switch between the two
 * modes seeds one value from the other. reset derives halfRange from the squared limits, so
 * setLimits must come before reset.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Vector3;

public class HoverEngine {

    Vector3 velocity = new Vector3();
    float speed = 0;
    float timer = 0;
    static final float MAX_TIMER = 10;
    static final float MAX_SPEED = 2f;
    float minLimitSq;
    float maxLimitSq;
    float accumulated;
    float spare;
    float halfRange;
    float drag;
    boolean wasThrottled;

    public HoverEngine() {

    }
    public void reset() {
        speed = 0;
        accumulated = 0;
        timer = 0;
        // Example: setLimits(1, 3) stores 1 and 9, so halfRange = (9 - 1) / 2 = 4.
        halfRange = (maxLimitSq - minLimitSq) / 2f;

        velocity.a(0, 0, 0);
        drag = 0f;
        // Starting as true means the first active update keeps speed at 0 instead of deriving it
        // from timer.
        wasThrottled = true;
    }

    public void setLimits(float minimum, float maximum) {
        minLimitSq = minimum * minimum;
        maxLimitSq = maximum * maximum;
    }

    public void update(float deltaTime, boolean active, Vector3 current) {
        float distSq = current.c();

        if (active) {
            if (!wasThrottled) {
                // On the first active step after inactivity, speed resumes from the timer that is
                // left: a timer of 5 gives speed 1.
                speed = timer * 0.2f;
            }

            drag = 0;

            speed += deltaTime;

            if (speed > MAX_SPEED) {
                speed = MAX_SPEED;
            }

            if (distSq < maxLimitSq) {
                // With halfRange 4, the rate is 2 once speed is above 1 and 8 before that. Drag
                // then becomes that rate times deltaTime, and only while c() is below maxLimitSq.
                float rate = speed > 1f ?  halfRange * 0.5f: halfRange * 2f;

                drag = rate * deltaTime;
            }
        }
        else {

            if (wasThrottled) {
                // Dropping out of activity turns speed into a countdown. At MAX_SPEED 2 this gives
                // timer 10, equal to MAX_TIMER.
                timer = speed * 5f;
            }

            timer -= deltaTime;

            drag = 0;

            if (timer < 0) {
                timer = 0;
            }

            // When c() is 0.001f or less, the timer is cleared and drag stays 0.
            if (distSq > 0.001f) {
                if (timer < 7.0f)
                    drag = 0.98f;
                else
                    drag = 0.98f;
            }
            else
                timer = 0;
        }

        wasThrottled = active;
    }

    public float getDrag() {
        return drag;
    }

    public Vector3 getVelocity() {
        return velocity;
    }
}
