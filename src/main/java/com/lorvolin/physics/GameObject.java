/*
 * Wraps a PhysicsBody for a game object and keeps its localTransform, velocity and network track
 * in step each frame. update runs applyPendingReset, then stepMotion, then syncBody. A pending
 * offset is pushed into the body, the transform is read back from the body or, for a remote
 * Receiver, extrapolated from the received track, and the result is copied into physicsBody. A
 * remote Sender writes its position and velocity into the track each step and raises pendingSync
 * for the caller to read and clear. Calls that touch the body leave it alone while no body exists,
 * so createBody must run before forces, impulses or velocity reach the physics.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Ship;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.net.PlayerState;
import com.lorvolin.net.Role;

public abstract class GameObject extends BaseGameObject implements Ship {

    boolean armed;
    public PhysicsBody body;

    PlayerState track; //for multiplayer

    /**
     * Stored by setState and returned by getState; nothing else here reads it.
     */
    int state2;
    /**
     * When true, stepMotion rebuilds localTransform's matrix after moving it.
     */
    boolean locked;

    protected Transformer listener;

    /**
     * With remote false the body drives the transform. With remote true, role Sender also drives
     * it from the body and publishes to the track, while role Receiver follows the track instead.
     */
    Role role;
    /**
     * Raised each step by a remote Sender and kept set until clearPendingSync.
     */
    boolean pendingSync;
    boolean remote;
    /**
     * Holds the linear velocity, not a location: setVelocity writes it, stepMotion refreshes it
     * from the body or the track, and getVelocity returns this same vector.
     */
    public com.badlogic.gdx.math.Vector3 position;
    boolean dirty;

    boolean trackChanged;


    public GameObject(CameraController c, ActionStack a) {
        super(c, a);
        initState();
    }

    public GameObject(CameraController c, ActionStack a, boolean headless) {
        super(c, a, headless);
        initState();
    }

    @Override
    public dg getBody() {
        // Null until createBody has run, and again after destroyBody.
        if (body != null) {
            return body.getBody();
        } else {
            return null;
        }
    }


    @Override
    public ge getShape() {
        return null;
    }

    @Override
    public void setOffset(float x, float y, float z) {
        super.setOffset(x, y, z);
        // After the base class applies the offset, an existing body is moved to localTransform's
        // position so the two agree.
        if (body != null) {
            body.setPosition(localTransform.getPosition());
        }
    }

    @Override
    public ae getForward() {
        return null;
    }

    @Override
    public ae getUp() {
        return null;
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public float getSpeed() {
        return 0;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void onCollisionEnd(com.lorvolin.actor2.GameObject c, ae point) {

    }

    public void setTrack(PlayerState p) {
        // Copies the received state into the owned track and restarts its clock, so stepMotion
        // extrapolates from zero elapsed time.
        track.copyFrom(p);
        track.resetElapsedTime();
        trackChanged = true;
    }

    public void setState(int i) {
        state2 = i;
    }

    @Override
    public com.badlogic.gdx.math.Vector3 getVelocity() {
        return position;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setRole(Role r) {
        role = r;
    }

    @Override
    public void createBody() {

        // A body is built only once; a second call keeps the existing one. It starts at
        // localTransform's position and rotation as a sphere of getRadius() and carries this
        // object as owner and user data.
        if (body == null) {
            body = new PhysicsBody();
            body.setOwner(this);
            body.setPosition(localTransform.getPosition());
            body.setRotation(localTransform.getRotation());
            body.setSphere(getRadius());
            body.setUserData((Object)this);
        }
    }

    @Override
    public void destroyBody() {
        if (body != null) {
            // Clearing the field lets createBody build a fresh body later, and body-dependent
            // calls skip meanwhile.
            body.dispose();
            body = null;
        }
    }

    @Override
    public void resetOffset() {
        super.resetOffset();

        // Also zeroes the stored velocity and, when a body exists, its linear velocity.
        setVelocity(0,0,0);
    }

    /**
     * Gives the body the world's gravity (BallConstants.GRAVITY, see BulletWorld) times scale. As
     * in Bullet, adding the body to the world again gives it the world's gravity back.
     */
    public void setGravityScale(float scale) {
        if (body != null) {
            body.getBody().e(new com.badlogic.gdx.math.Vector3(com.lorvolin.tennis.BallConstants.GRAVITY).j(scale));
        }
    }

    public void applyTorque(float x, float y, float z) {
        // Forces, impulses and torques are dropped, not queued, while no body exists.
        if (body != null) {
            body.applyTorque(x, y, z);
        }
    }

    public void applyTorque(ae y) {
        applyTorque(y.a, y.b, y.c);
    }

    @Override
    public void applyForce(float x, float y, float z) {
        if (body != null) {
            body.applyForce(x, y, z);
        }
    }

    @Override
    public void applyForce(ae y) {
        applyForce(y.a, y.b, y.c);
    }

    @Override
    public void applyImpulse(float x, float y, float z) {
        if (body != null) {
            body.applyImpulse(x, y, z);
        }
    }

    @Override
    public void applyImpulse(ae y) {
        applyImpulse(y.a, y.b, y.c);
    }

    @Override
    public void update(float t) {
        // Order matters: the pending offset reaches the body first, stepMotion then reads the body
        // back into localTransform, and syncBody copies that result into physicsBody.
        applyPendingReset(t);
        stepMotion(t);
        syncBody(t);
    }

    public void applyPendingReset(float t) {
        // The flag is cleared whether or not a body exists; without a body the offset is not
        // applied.
        if (flagged) {
            flagged = false;

            if (body != null) {
                body.getBody().i(offset);

                // Velocity is zeroed only when offset.c() is below 0.001; a larger value keeps the
                // current velocity.
                if (offset.c() < 0.001F) {
                    setVelocity(0, 0, 0);
                }

            }
        }
    }

    void initState() {
        position = new com.badlogic.gdx.math.Vector3();
        locked = false;
        armed = false;
        track = new PlayerState();
        physicsBody.setUp(0, 1, 0);
        offset.a(0, 0, 0);
    }


    void stepMotion(float t) {
        if (body != null) {
            body.updateTransform();
        }
        // Local objects and remote Senders take their transform from the simulated body.
        if (body != null && (!remote || role == Role.Sender)) {
            localTransform.copyFrom(body.worldTransform);
        }
        if (remote && role == Role.Receiver) {

            // extrapolate the received position by the received velocity
            float ppct = track.getElapsedTime();

            // Example: received x 1, velocity x 2 and 0.25 elapsed give x 1.5.
            float px = track.getPosition().x + track.getVelocity().x * ppct;
            float py = track.getPosition().y + track.getVelocity().y * ppct;
            float pz = track.getPosition().z + track.getVelocity().z * ppct;

            localTransform.setPosition(px, py, pz);
        }
        // Velocity is refreshed only while a body exists, even for a Receiver whose value comes
        // from the track.
        if (body != null) {
            if (!remote || role == Role.Sender) {
                position.a(body.getLinearVelocity());
            }
            if (remote && role == Role.Receiver) {
                position.a(track.getVelocity().x, track.getVelocity().y, track.getVelocity().z);
            }
        }

        if (locked) localTransform.updateMatrix();
        // Advanced after the extrapolation above, so each step extrapolates with the time
        // accumulated before it; setTrack resets it to zero.
        track.addElapsedTime(t);

        // A remote Sender publishes its transform position and velocity into the track every step
        // and raises pendingSync.
        if (remote && role == Role.Sender) {
            track.setPosition(localTransform.getPosition());
            track.setVelocity(position);
            pendingSync = true;
        }
    }

    void syncBody(float t) {
        // physicsBody follows localTransform every frame, whichever source set it.
        physicsBody.setTransform(localTransform);
        physicsBody.update(t);
    }

    public Matrix4 getWorldTransform() {
        return localTransform.getMatrix();
    }

    public boolean hasPendingSync() {
        return pendingSync;
    }

    public void clearPendingSync() {
        pendingSync = false;
    }

    @Override
    public ad getTarget2D() {
        return null;
    }

    public int getState() {
        return state2;
    }

    public void setLocked(boolean l) {
        locked = l;
    }

    @Override
    public ad getVector2() {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setVelocity(float x, float y, float z) {
        // The field keeps the value even without a body; an existing body gets the same vector.
        position.a(x,y,z);
        if (body != null) {
            body.setLinearVelocity(position);
        }
    }

    @Override
    public void setPosition(ae p) {
        setPosition(p.a, p.b, p.c);
    }

    @Override
    public void activate() {
        if (body != null) {
            body.getBody().aq();
        }
    }

    public void setTrackPosition(ae p) {
        track.setPosition(p);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void render(a_2 renderer, float e, float pct) {
    }

    @Override
    public void setParent(com.lorvolin.actor2.GameObject t) {
        parentObject = t;
    }

    @Override
    public void setChild(com.lorvolin.actor2.GameObject t) {
        childObject = t;
    }

    @Override
    public com.lorvolin.actor2.GameObject getParent() {
        return parentObject;
    }

    @Override
    public com.lorvolin.actor2.GameObject getChild() {
        return childObject;
    }

    @Override
    public void onCollision(com.lorvolin.actor2.GameObject k, ae contactInfo) {
        // Collisions reach the listener only when one is set; otherwise they are ignored.
        if (listener != null) {
            listener.onCollision(this, k, contactInfo);
        }
    }

    @Override
    public void setListener(Transformer l) {
        listener = l;
    }

    @Override
    public void setDirty(boolean d) {
        dirty = d;
    }

    @Override
    public void setOffset(ae o) {

        setOffset(o.a, o.b, o.c);

    }


    public void clearPendingReset() {
        // Drops a pending offset reset without applying it to the body.
        this.flagged = false;
    }

    public void setRemote(boolean r) {
        this.remote = r;
    }

    public PlayerState getTrack() {
        return this.track;
    }

}
