/*
 * Advances a BulletWorld in fixed steps of 1/60 second, however long the frames passed to update
 * are. It also forwards the adding, removing, refreshing and destroying of game objects to that
 * world. The bullet library call in the constructor runs before the BulletWorld is created.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.CollisionListener;
import com.lorvolin.actor2.GameObject;

public class PhysicsWorld {
    static final float STEP_RATE = 60f;
    static final float STEP_SECONDS = (1 / STEP_RATE);

    BulletWorld bulletWorld;
    float accumulator;
    CollisionListener listener;

    Vector3 gravity;

    public PhysicsWorld(a_2 camera) {
        com.badlogic.gdx.physics.bullet.a.a();
        bulletWorld = new BulletWorld();
    }

    public void dispose() {
        bulletWorld.dispose();
    }

    public void setListener(CollisionListener listener) {
        this.listener = listener;
    }

    public void update(float elapsed) {
        accumulator += elapsed;

        // Leftover time carries into the next call: 0.04 seconds runs two steps and keeps about
        // 0.0067. Because the test is strict, exactly one step's worth waits for more time.
        while (accumulator > STEP_SECONDS) {
            accumulator -= STEP_SECONDS;
            step(STEP_SECONDS);
        }
    }

    public void addBody(GameObject body) {
        bulletWorld.addActor(body);
    }

    public void clear() {
        bulletWorld.clearWorld();
    }

    void step(float seconds) {
        bulletWorld.update(seconds);
    }

    public void removeBody(GameObject body) {
        bulletWorld.removeActor(body);
    }

    public void activateBody(GameObject body) {
        bulletWorld.refreshActor(body);
    }

    public void deactivateBody(GameObject body) {
        bulletWorld.destroyActor(body);
    }
}
