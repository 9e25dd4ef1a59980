/*
 * BallPhysics keeps a ball's gravity, acceleration and velocity vectors and owns a ThrottleState
 * and a CameraRig, which it creates in its constructor. setTilt, setRotation, rotate and
 * followTarget each pass (0, -1, 0) to gravity.a, combine it with tempQuat and finish with
 * applyGravity(gravity, 1). applyGravity in turn rebuilds acceleration from gravity. applyThrottle
 * advances the throttle and then builds velocity from gravity scaled by the throttle height. The
 * camera methods hand straight through to the rig and return its quaternion.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.s;

public class BallPhysics {

    static final float GRAVITY_HEIGHT = 18f;
    Vector3 position = new Vector3();
    Vector3 velocity = new Vector3();
    Vector3 acceleration = new Vector3();
    Vector3 force = new Vector3();
    /**
     * This initial value lasts only until the first rotation call, since every rotation entry
     * point passes (0, -1, 0) to gravity.a.
     */
    Vector3 gravity = new Vector3(0, 0, -1);
    Vector3 tempVector = new Vector3();
    Quaternion tempQuat = new Quaternion();
    float speed;
    Vector3 tempVector2 = new Vector3();
    boolean grounded = false;
    boolean bouncing = false;
    ThrottleState throttle;
    CameraRig camera;

    public BallPhysics() {
        throttle = new ThrottleState();
        camera = new CameraRig();
    }

    public void setSpeed(float spd) {
        this.speed = spd;
    }

    public void setTilt(float x, float y, float z) {
        tempVector2.b(x, y, z);

        // tempQuat gets tempVector2's a and b fields and a fixed 0 as its third argument.
        tempQuat.a(tempVector2.a, tempVector2.b, 0);

        gravity.a(0, -1, 0);
        tempQuat.a(gravity);
        applyGravity(gravity, 1);

    }

    public void setGrounded(boolean v) {
        grounded = v;
    }

    public void applyGravity(Vector3 direction, float factor) {
        gravity.a(direction).k().j(factor);
        // mag must be read before acceleration is rewritten from gravity, or it would come from
        // the new value.
        float mag = acceleration.b();
        acceleration.a(gravity).j(mag);
    }

    /**
     * Always evaluates to 18 * 18 = 324, whatever the ball's state.
     */
    public float getHeight() {
        return GRAVITY_HEIGHT * 18f;
    }

    public void applyThrottle(float time, Vector3 direction) {
        // grounded is passed in as the throttle's pressed flag. The throttle height therefore
        // grows while the ball is grounded and sinks after it leaves the ground, and the height
        // then scales velocity below.
        throttle.update(time, grounded, acceleration);

        velocity.a(gravity);
        velocity.b = 0;

        if (velocity.c() < 0.0001f)
            velocity.c = -1;

        velocity.j(throttle.getHeight());
    }

    public void dampAcceleration(Vector3 v, float time) {
        float mag = acceleration.b() * time;
        // Example: if v.h(acceleration) times mag is 0.25, dmg becomes 0.75. s.b then takes it
        // with bounds 0 and 1 before it scales acceleration.
        float dmg = 1 - (v.h(acceleration) * mag);
        dmg = s.b(dmg, 0, 1);
        acceleration.j(dmg);
    }

    public void setRotation(Quaternion quat) {
        tempQuat.a(quat);
        gravity.a(0, -1, 0);
        gravity.a(tempQuat);
        applyGravity(gravity, 1);
    }

    public float clampOffset(Vector3 input) {
        return camera.clampOffset(input);
    }

    public void rotate(Quaternion quat) {
        tempQuat.c(quat);

        gravity.a(0, -1, 0);
        gravity.a(tempQuat);

        applyGravity(gravity, 1);
    }

    public Vector3 getGravity() {
        return gravity;
    }

    public Vector3 getVelocity() {
        return velocity;
    }

    public Vector3 getAcceleration() {
        return acceleration;
    }

    public void accelerate(float deltaTime) {
        acceleration.b(tempVector);
    }

    public void damp(float damp) {
        // The 0.001f threshold on acceleration.c() leaves a near-zero acceleration as it is.
        if (acceleration.c() > 0.001f) {
            acceleration.j(damp);
        }
    }

    public void setCameraRotation(Quaternion rotation) {
        camera.setOffset(rotation);
    }

    public Quaternion getCameraOffset() {
        return camera.getOffset();
    }

    /**
     * The returned tempQuat is the shared scratch quaternion. Any later setTilt, setRotation,
     * rotate or followTarget call changes the object the caller is holding.
     */
    public Quaternion followTarget(Vector3 target) {
        Quaternion rotation = camera.follow(target);
        tempQuat.a(rotation);
        gravity.a(0, -1, 0);
        gravity.a(tempQuat);
        applyGravity(gravity, 1);

        return tempQuat;
    }

    /**
     * followCamera and aimCamera call different CameraRig methods, but both return the rig's
     * single offset quaternion.
     */
    public Quaternion followCamera(Vector3 target, float factor) {
        return camera.followScaledAlt(target, factor);
    }

    public Quaternion aimCamera(Vector3 target, float factor) {
        return camera.followScaled(target, factor);
    }

}
