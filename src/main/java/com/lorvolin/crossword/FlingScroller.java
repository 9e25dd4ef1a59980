/*
 * Scrolls a camera by touch: drags move it directly, and a release turns the recent vertical
 * motion into an acceleration that update, called every frame, integrates into velocity and then
 * decays. While dragging, onTouch samples the touch y every 50 ms into a 10-slot ring; sampleTime
 * only grows in update, so sampling depends on update running between touch events. Every move,
 * dragged or flung, goes through moveCamera, which clamps the camera to the bounds inset by half
 * the item size. Flings are vertical only, since accX is zeroed on release.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.l;
import com.lorvolin.core.TouchState;

public class FlingScroller {
    static final float DRAG_THRESHOLD = 20f;
    final static float VELOCITY_EPSILON = 0.1f;
    final static float ACCELERATION_EPSILON = 0.1f;
    float curX, curY, prevX, prevY, velX, velY, accX, accY, itemHeight, itemWidth, scrollFactor, maxAccel, maxSpeed;
    //friction applied to the velocity and to the acceleration
    float friction, accelFriction;
    float minX, maxX, minY, maxY, elapsed, startX, startY, dragScale;
    /**
     * samples is a ring of touch y values; sampleIndex is the next slot to write, and sampleCount
     * counts every write since the last reset, so it can exceed the ring length.
     */
    float samples[], sampleTime;
    int sampleIndex, sampleCount;
    float flingScale;
    l camera;

    public FlingScroller(l camera) {
        this.camera = camera;
        accX = 0f;
        accY = 0f;
        samples = new float[10];
    }

    public float getMinY() {
        return minY;
    }

    public FlingScroller setDragScale(float dragScale) {
        this.dragScale = dragScale;
        return this;
    }

    public FlingScroller setItemSize(float width, float height) {
        itemWidth = width;
        itemHeight = height;
        return this;
    }

    public FlingScroller setBounds(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        return this;
    }

    public void onTouch(float x, float y, TouchState touchState) {
        // TOUCH_START clears velocity and acceleration, so a new touch halts a running fling;
        // elapsed then counts update time until release.
        if (touchState == TouchState.TOUCH_START) {
            elapsed = 0;
            reset();
            startX = x;
            startY = y;
            setPrevious(x, y);
            setCurrent(x, y);
        } else if (touchState == TouchState.TOUCH_DRAG) {
            savePosition();
            setCurrent(x, y);
            // The y step is negated: a touch y that grows by 10 moves the camera y by -10.
            moveCamera(curX - prevX, -(curY - prevY));
            //record the y position every 50 ms in a ring of the last 10 samples
            if (sampleTime > 0.05f) {
                // Subtracting rather than zeroing keeps the 50 ms grid, e.g. sampleTime 0.07
                // stores a sample and leaves 0.02; only one sample is stored per event even if
                // more time has built up.
                sampleTime -= .05f;
                samples[sampleIndex] = y;
                sampleIndex++;
                if (sampleIndex > samples.length - 1)
                    sampleIndex = 0;
                sampleCount++;

            }
        } else if (touchState == TouchState.TOUCH_END) {
            savePosition();
            setCurrent(x, y);
            // Uses elapsed and the samples before elapsed is reset on the next line.
            computeAcceleration();
            elapsed = 0;
        }
    }

    public boolean isDragged(TouchState touchState) {

        // Sums the x and y distances from the touch start; e.g. start (100,100) and end (110,115)
        // give 25, past the threshold of 20. Only TOUCH_END can count as a drag.
        return touchState == TouchState.TOUCH_END && (Math.abs(startX - curX) + Math.abs(startY - curY)) > DRAG_THRESHOLD;

    }

    public float getMaxY() {
        return maxY;
    }

    public FlingScroller setScrollFactor(float scrollFactor) {
        this.scrollFactor = scrollFactor;
        return this;
    }

    public FlingScroller setPrevious(float x, float y) {
        prevX = x;
        prevY = y;
        return this;
    }

    public float getMinX() {
        return minX;
    }

    public FlingScroller setCurrent(float x, float y) {
        curX = x;
        curY = y;
        return this;
    }

    /**
     * Velocity gains acceleration times t before acceleration decays, so the first frame after
     * release uses the full value; with accelFriction -8 and t 0.016 the acceleration shrinks by
     * 12.8 percent a frame, and friction -8 shrinks velocity the same way.
     */
    public void update(float t) {
        elapsed += t;

        //apply acceleration before friction
        velX += (accX * t);
        velY += (accY * t);

        accX += accX * accelFriction * t;
        accY += accY * accelFriction * t;

        if (velY != 0)
            Gdx.app.a_("Menu Update", "1 velocity=" + velX + "," + velY + ",a=" + accX + "," + accY);

        stopSlowAccel();
        clampAcceleration();

        //friction on the velocity
        velX += friction * velX * t;
        velY += friction * velY * t;

        stopSlowVelocity();
        clampVelocity();

        if (velY != 0)
            Gdx.app.a_("Menu Update", "2 velocity=" + velX + "," + velY + ",a=" + accX + "," + accY);
        moveCamera(velX * t, velY * t);
        sampleTime += t;
    }

    public float getMaxX() {
        return maxX;
    }

    public FlingScroller setFriction(float friction, float ac) {
        this.friction = friction;
        this.accelFriction = ac;
        return this;
    }

    public FlingScroller savePosition() {
        prevX = curX;
        prevY = curY;
        return this;
    }

    public FlingScroller setMaxSpeed(float maxSpeed, float maxAccel) {
        this.maxSpeed = maxSpeed;
        this.maxAccel = maxAccel;
        return this;
    }

    /**
     * Uses the ring only after more than 10 writes, when every slot holds a value from this drag;
     * newdy is then newest minus oldest over 0.5 s, e.g. newdy 100 with dragScale 250 gives accY
     * -50000, capped to maxAccel during update. Otherwise the drag's total dy since TOUCH_START is
     * divided by elapsed, or 0 when no update time has passed.
     */
    protected FlingScroller computeAcceleration() {
        float dx = curX - startX;
        float dy = curY - startY;
        // In a full ring sampleIndex is the next slot to write, which holds the oldest sample.
        float next = samples[sampleIndex];
        accX = 0;
        if (sampleCount > samples.length) {
            float duration = samples.length * .05f;
            float newdy = samples[(sampleIndex + samples.length - 1) % samples.length] - next;
            accY = -newdy * this.dragScale / duration;
            Gdx.app.a_("dragTotal", "acceleration cacluate=" + accX + "," + accY + ",dx=" + dx + ",newdy=" + newdy);
        } else {
            accY = elapsed > 0 ? -dy*this.dragScale / elapsed : 0;
        }
        Gdx.app.a_("MenuScroll", "acceleration cacluate=" + accX + "," + accY + ",dx=" + dx + ",dy=" + dy);
        return this;
    }

    /**
     * Adds the step, then clamps x to minX + itemWidth/2 through maxX - itemWidth/2 and y likewise
     * with itemHeight; if a range is inverted the lower bound, checked last, wins. E.g. minY -1090
     * and itemHeight 800 keep y at or above -690.
     */
    public void moveCamera(float vx, float vy) {
        float x = camera.position.a + vx;
        float y = camera.position.b + vy;

        if (x > maxX - itemWidth / 2)
            x = maxX - itemWidth / 2;

        if (x < minX + itemWidth / 2)
            x = minX + itemWidth / 2;

        if (y > maxY - itemHeight / 2) {
            y = maxY - itemHeight / 2;
        }
        if (y < minY + itemHeight / 2) {
            y = minY + itemHeight / 2;
        }
        camera.position.a = x;
        camera.position.b = y;
        camera.a();
    }

    float nextSample() {
        sampleIndex++;
        if (sampleCount >= samples.length)
            sampleIndex++;
        else
            sampleIndex = 0;
        if (sampleIndex > samples.length - 1)
            sampleIndex = 0;

        return samples[sampleIndex];
    }

    protected void clampAcceleration() {
        // Compares squared lengths so the square root is taken only when over the cap, then
        // rescales to length maxAccel keeping direction; e.g. (0, -50000) with maxAccel 4800
        // becomes (0, -4800).
        float maxAccelSq = maxAccel * maxAccel;
        float accelSq = accX * accX + accY * accY;

        if (accelSq > maxAccelSq) {
            float a = (float) Math.sqrt(accelSq);
            accX = (maxAccel / a) * accX;
            accY = (maxAccel / a) * accY;
        }
    }

    protected void clampVelocity() {
        // Same rescaling for velocity against maxSpeed.
        float speedSq = maxSpeed * maxSpeed;
        float absSq = velX * velX + velY * velY;
        if (absSq > speedSq) {
            float a = (float) Math.sqrt(absSq);

            velX = (maxSpeed / a) * velX;
            velY = (maxSpeed / a) * velY;

        }
    }

    /**
     * Ring contents are kept; because the ring path needs more than 10 new writes, stale values
     * are overwritten before it is used. Camera and touch positions are left alone.
     */
    public void reset() {
        velX = 0f;
        velY = 0f;
        accX = 0;
        accY = 0;
        sampleIndex = 0;
        sampleCount = 0;
        sampleTime = 0;
    }

    public void stopSlowVelocity() {
        // Friction only scales velocity down, so it would approach zero without reaching it; below
        // 0.1 it snaps to 0 and the fling ends.
        if (Math.abs(velX) < VELOCITY_EPSILON)
            velX = 0;
        if (Math.abs(velY) < VELOCITY_EPSILON)
            velY = 0;
    }

    public void stopSlowAccel() {
        if (Math.abs(accX) < ACCELERATION_EPSILON)
            accX = 0;
        if (Math.abs(accY) < ACCELERATION_EPSILON)
            accY = 0;
    }
}
