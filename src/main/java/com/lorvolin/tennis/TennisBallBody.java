/*
 * Physics body for the ball that counts bounces and keeps its own set of touching objects. It
 * reports to one registered Selector: position changes send 0, creating the physics body sends
 * STATE_AIRBORNE and destroying it sends STATE_BOUNCED. Bounce counting is driven from outside
 * through incrementBounceCount and resetBounceCount.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Selector;
import com.lorvolin.core.AbstractAnimation;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.GameObject;

public class TennisBallBody extends GameObject {

    Selector ballListener;
    int bounceCount;
    /**
     * A set, so adding the same object twice keeps one entry.
     */
    java.util.Set<com.lorvolin.actor2.GameObject> contacts = new java.util.HashSet<>();

    public TennisBallBody(CameraController ball, ActionStack m) {
        super(ball, m, false);
        setShortB((short) 1);
        setId(1);
    }

    public void resetBounceCount() {
        bounceCount = 0;
    }

    /**
     * Each position change, including the vector overload, notifies the listener with 0 so the
     * ground shadow follows.
     */
    @Override
    public void setPosition(float x, float y, float z) {
        super.setPosition(x, y, z);

        if (ballListener != null) {
            ballListener.onStateChanged(0);
        }
    }

    @Override
    public void setPosition(com.badlogic.gdx.math.ae l) {
        setPosition(l.a, l.b, l.c);

    }

    @Override
    public void onCollision(com.lorvolin.actor2.GameObject collider, com.badlogic.gdx.math.ae position) {
        super.onCollision(collider, position);

    }

    @Override
    public boolean hasContact(com.lorvolin.actor2.GameObject other) {
        return contacts.contains(other);
    }

    @Override
    public void addContact(com.lorvolin.actor2.GameObject other) {
        contacts.add(other);
    }

    @Override
    public void removeContact(com.lorvolin.actor2.GameObject other) {
        contacts.remove(other);
    }

    @Override
    public int getContactCount() {
        return contacts.size();
    }

    @Override
    public void clearContacts() {
        contacts.clear();
    }

    public void setTrack(Selector selector) {
        ballListener = selector;
    }

    public int getBounceCount() {
        return bounceCount;
    }

    public void incrementBounceCount() {
        ++bounceCount;
    }

    @Override
    public AbstractAnimation createAnimation() {
        return null;
    }

    /**
     * The null check stops a repeated call from rebuilding the body or repeating the airborne
     * callback; destroyBody mirrors this.
     */
    @Override
    public void createBody() {
        if (body == null) {
            super.createBody();
            if (ballListener != null) {
                ballListener.onStateChanged(TennisBall.STATE_AIRBORNE);
            }
        }
    }

    @Override
    public void destroyBody() {
        if (body != null) {
            super.destroyBody();
            if (ballListener != null) {
                ballListener.onStateChanged(TennisBall.STATE_BOUNCED);
            }
        }
    }
}
