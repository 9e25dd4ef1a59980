/*
 * CameraRig owns one offset quaternion. follow, followScaled, followScaledAlt and setOffset all
 * write into it, and the follow methods return that same instance rather than a copy. clampOffset
 * turns a target vector's b() value into an offset amount, scaled by factor and capped at
 * maxOffset. The scaled variants multiply that amount by delta before combining it into offset.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public class CameraRig {

    float factor = 0.2f;
    float maxOffset = 1.0f;

    Quaternion offset = new Quaternion();
    Quaternion tempVector = new Quaternion();

    public Quaternion getOffset() {
        return offset;
    }

    public Quaternion follow(Vector3 target) {
        // A target whose c() is 0.001f or less leaves the offset as it was.
        if (target.c() > 0.001f) {
            Quaternion rotation = GeometryUtils.rotationFromNormal(target);
            offset.a(rotation);
        }

        return offset;
    }

    public float clampOffset(Vector3 target) {
        float magnitude = target.b();

        // Example: a b() of 3 gives 3 * 0.2 = 0.6. A b() of 10 gives 2.0, which is capped to
        // maxOffset, 1.0.
        magnitude *= factor;

        if (magnitude > maxOffset)
            magnitude = maxOffset;

        return magnitude;
    }

    public Quaternion followScaled(Vector3 target, float delta) {
        float offsetVal = clampOffset(target);

        offsetVal *= delta;

        // The amount is negated after scaling by delta, so delta 0.5 with a clamped value of 0.6
        // passes -0.3 to tempVector.
        tempVector.a(-offsetVal, 0, 0);

        offset.c(tempVector);

        return offset;
    }

    public Quaternion followScaledAlt(Vector3 target, float delta) {
        float offsetVal = clampOffset(target);

        offsetVal *= delta;

        tempVector.a(-offsetVal, 0, 0);

        offset.c(tempVector);

        return offset;
    }

    public void setOffset(Quaternion value) {
        offset.a(value);
    }
}
