/*
 * Keeps the start and end of a drag and passes them through camera.f and scaleFromUnit using the
 * shared worldPoint. track records a new end, then stores in lastDelta the difference between the
 * start alone and the start combined with the end. computeDelta takes the same combined value,
 * subtracts the centre and divides by lastDelta. track therefore has to run before computeDelta,
 * because a zero component in lastDelta gives an infinite or NaN ratio under float division.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/*
 * Projects drag points through the camera matrix and scales them, giving the drag
 * relative to a centre point as a multiple of the last tracked drag.
 */

public class DragTracker {
    Vector3 startPoint;
    Vector3 endPoint;
    Vector3 worldPoint;

    com.badlogic.gdx.math.ad delta;
    Vector2 lastDelta;

    a_2 camera;
    float scaleX;
    float scaleY;

    public DragTracker(a_2 camera, float scaleX, float scaleY) {
        startPoint = new Vector3();
        endPoint = new Vector3();
        worldPoint = new Vector3();

        delta = new com.badlogic.gdx.math.ad(1, 1);
        lastDelta = new Vector2();

        this.camera = camera;

        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public com.badlogic.gdx.math.ad getDelta() {
        return delta;
    }

    public void track(float x, float y) {
        endPoint.a(x, y, 0);

        // worldPoint is shared scratch space, so it is reloaded from startPoint before each pass.
        worldPoint.a(startPoint);
        worldPoint.c(camera.f);
        worldPoint.a(
                GeometryUtils.scaleFromUnit(worldPoint.a, scaleX),
                GeometryUtils.scaleFromUnit(worldPoint.b, scaleY),
                worldPoint.c);

        // The start-only result is saved here because the next pass overwrites worldPoint.
        float lastDeltaX = worldPoint.a;
        float lastDeltaY = worldPoint.b;

        worldPoint.a(startPoint);
        worldPoint.b(endPoint);
        worldPoint.c(camera.f);
        worldPoint.a(
                GeometryUtils.scaleFromUnit(worldPoint.a, scaleX),
                GeometryUtils.scaleFromUnit(worldPoint.b, scaleY),
                worldPoint.c);

        lastDelta.d(worldPoint.a - lastDeltaX,
                worldPoint.b - lastDeltaY);
    }

    public void setStart(float x, float y, float z) {
        startPoint.a(x, y, z);
    }

    public void computeDelta(Vector2 center) {
        worldPoint.a(startPoint);
        worldPoint.b(endPoint);
        worldPoint.c(camera.f);
        worldPoint.a(
                GeometryUtils.scaleFromUnit(worldPoint.a, scaleX),
                GeometryUtils.scaleFromUnit(worldPoint.b, scaleY),
                worldPoint.c);

        float dX = worldPoint.a - center.d;
        float dY = worldPoint.b - center.e;

        // Example: a combined first component of 10, center.d of 4 and lastDelta.d of 2 give cX =
        // (10 - 4) / 2 = 3.
        float cX = dX / lastDelta.d;
        float cY = dY / lastDelta.e;

        delta.d(cX, cY);
    }

    public void setEnd(Vector3 position) {
        startPoint.a(position);
    }
}
