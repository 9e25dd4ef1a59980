/*
 * Holds one ParticleEffect, whose files loadModel passes in, and draws it at the position field
 * with the rotation field. attach links a ball, a direction, a factor and a starting rotation.
 * After that, each update with a ball attached sets both fields again, so values from setPosition,
 * setRotation or attach last only until then. renderWith calls the effect's a(0, 0) first. It then
 * gives the batch the supplied matrices, the position, a 0.005 factor and the rotation, and draws
 * the effect between the batch's a and b calls.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.core.GeometryUtil;

/*
 * Draws an effect that follows a ball, offset along a direction by a scale factor and
 * turned to face the camera.
 */

public class ModelNode {
    b_2<k> meshes;

    ParticleEffect modelInstance;

    Vector3 tmpPosition;
    Vector3 position;
    Vector3 tmpDirection;
    Vector3 tmpVector;

    Quaternion orientation;
    Quaternion rotation;

    Ball target;
    float scale;

    CameraController camera;

    public ModelNode(CameraController camera, String modelFile, String texture) {
        this.camera = camera;

        modelInstance = new ParticleEffect();
        loadModel(modelFile, texture);

        tmpPosition = new Vector3();
        position = new Vector3();
        tmpDirection = new Vector3();
        tmpVector = new Vector3();

        orientation = new Quaternion();
        rotation = new Quaternion();
    }

    public void update() {
        // With no ball attached nothing changes, so a value from setPosition is kept.
        if (target != null) {
            tmpVector.a(camera.getPosition()).j(-1);
            // Derived from the unit z axis and the camera position with j(-1) applied.
            rotation.a(GeometryUtil.rotationFromVector(GeometryUtil.UNIT_Z, tmpVector));

            position.a(target.getPosition());

            tmpVector.a(tmpDirection);
            target.getVelocity().a(tmpVector);
            tmpVector.j(scale);

            position.b(tmpVector);
        }
    }

    public void setPosition(float x, float y, float z) {
        position.a(x, y, z);
    }

    public void render(float elapsed, u batch) {
        renderWith(elapsed, batch, camera.getCamera().d,
                camera.getCamera().e);
    }

    public void renderWith(float elapsed, u batch, Matrix4 projection, Matrix4 modelView) {
        modelInstance.a(0, 0);

        batch.a(projection);
        batch.b(modelView);
        batch.n().h(position);
        // The factor is fixed at 0.005 on every axis; the scale field is used only in update.
        batch.n().i(0.005f, 0.005f, 0.005f);
        batch.n().c(rotation);

        batch.a();
        modelInstance.a(batch, elapsed);
        batch.b();
    }

    public void setRotation(Quaternion rotation) {
        this.rotation.a(rotation);
    }

    public void attach(Ball ball, float velocityScale, Vector3 velocity, Quaternion rotation) {
        setRotation(rotation);
        tmpDirection.a(velocity);
        target = ball;
        scale = velocityScale;
    }

    public void loadModel(String modelFile, String texture) {
        modelInstance.a(Gdx.files.b(modelFile), Gdx.files.b(texture));
    }
}
