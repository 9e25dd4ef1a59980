/*
 * Physics actor for a vehicle that tracks which actors it touches, caps its speed through
 * SpeedLimits, and gates jumps and revives with PingPongValue timers. Contacts arrive through
 * addContact, which GameContactListener calls, and through removeContact. Each frame, update
 * advances the timers once launched, refreshes noContacts from the contact list and feeds a
 * speed-derived value into wheelSpin. tryJump succeeds only while jumpCharged is set, and
 * addContact sets it again after each jump. crash freezes contact handling by making those methods
 * return early.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Metrics;
import com.lorvolin.core.ActorState;
import com.lorvolin.core.PingPongValue;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.AnimationMode;
import com.lorvolin.model.ShapeType;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.objects.PhysicsConfig;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;
import java.util.List;

public class CarObject extends PhysicsActor {
    /**
     * Both are set only by setSpeedLimit, which keeps speedLimitSquared equal to speedLimit
     * squared; the cap used by clampVelocity comes from SpeedLimits instead.
     */
    float speedLimit, speedLimitSquared;
    PingPongValue landingTimer, groundTimer, jumpReadyTimer;
    /**
     * contactLevel holds the state index of the last actor added and drops to 0 on any removal;
     * jumpCount counts successful tryJump calls and returns to 0 when the contact list empties.
     */
    int contactLevel, jumpCount;
    List<PhysicsActor> contacts;
    boolean canJump, jumping, jumpCharged, crashed, touching, launched;
    boolean boosting, boostActive, reviving, stunned;
    /**
     * hadContact latches true on the first addContact; noContacts starts true and is recomputed
     * from the contacts list on every update.
     */
    boolean hadContact, noContacts;
    ScrollCamera platformSpawner;
    PingPongValue reviveTimer;
    VehicleType vehicleType;
    /**
     * Grows by delta on each update while the contact list is non-empty and returns to 0 in
     * resetSpeedLimit; SpeedLimits.advanceSpeed reads it to give the current cap.
     */
    float airTime;
    float elapsedTime;

    public boolean isCrashed() {
        return crashed;
    }

    public void markTouching() {
        touching = true;
    }

    public void clearTouching() {
        touching = false;
    }

    public float getSpeedLimitSquared() {
        return speedLimitSquared;
    }

    public boolean isBoostActive() {
        return boostActive;
    }

    public boolean isBoosting() {
        return boosting;
    }

    public boolean isReviving() {
        return reviving;
    }

    public boolean isStunned() {
        return stunned;
    }

    public void stopBoosting() {
        boosting = false;
    }

    public void stopBoostActive() {
        boostActive = false;
    }

    public void clearStun() {
        stunned = false;
    }

    /**
     * Category bits drop from 31 to 30 for the length of reviveTimer; updateRevive restores 31
     * once the timer reports changed.
     */
    public void revive() {
        setVelocity(0, 0);
        setScale(.2f, .2f);
        setCategoryBits((short) 30);
        reviveTimer.reset();
        reviving = true;
        platformSpawner.startShake();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    /**
     * Runs only from update while bodyCreated is true, so reviveTimer does not advance until the
     * body exists.
     */
    private void updateRevive(float delta) {
        if (isReviving()) {
            reviveTimer.advance(delta);
            if (reviveTimer.changed) {
                reviving = false;
                setCategoryBits((short) 31);
            }
        }
    }

    /**
     * launched latches true on the first call made while jumping is false and is never cleared in
     * this class; until then updateChildren leaves every timer frozen.
     */
    public void applyPendingImpulse() {
        if (!jumping) {
            if (!launched) {
                launched = true;
            }
        }
    }

    boolean enabled3, printSpeed;


    /**
     * enabled3 gates the branch in tryJumpCharge; crash forces it false, and a later toggle turns
     * it back on.
     */
    public void togglePaused() {
        enabled3 = !enabled3;
    }

    public void printSpeedLog() {
        Gdx.a.a_("CarObject PRint Speed", "CT=" + String.valueOf(elapsedTime) + ";vx=" + String.valueOf(getOrigin().d) + ";vy=" + String.valueOf(getOrigin().e)+ " PS=" + String.valueOf(SpeedLimits.advanceSpeed(airTime)) + ";PSC=" + String.valueOf(SpeedLimits.clampTierIndex()));
    }

    /**
     * Skipped while noContacts is true, so the cap and airTime stay as they are while the contact
     * list is empty.
     */
    public void refreshSpeedLimit() {
        if (!noContacts) resetSpeedLimit();
    }

    public void resetSpeedLimit() {
        SpeedLimits.setVehicleType(vehicleType);
        airTime = 0;
        clampVelocity();
    }

    /**
     * Scales both components of getOrigin() by cap / getOrigin().b() when b() exceeds the cap;
     * with b() at 10 and a cap of 8, both are multiplied by 0.8.
     */
    void clampVelocity() {
        float speedLength  = getOrigin().b();
        float speedCap     = SpeedLimits.advanceSpeed(airTime);
        if (speedLength > 0 && speedLength > speedCap) {
            float ratio = speedCap / speedLength;
            Vector2 vel = getOrigin();
            setVelocity(vel.d * ratio, vel.e * ratio);
        }
    }

    ActorState velocityLimit;

    /**
     * Only a negative second component is changed: it goes through s.b with -0.8 and 0 and is
     * written back beside the unchanged first component.
     */
    void resetJumpState() {
        float vy = getOrigin().e;
        if (vy < 0) {
            float correctedVy = com.badlogic.gdx.math.s.b(vy, -0.8f, 0.0f);
            setVelocity(getOrigin().d, correctedVy);
        }
        setScale(0, PhysicsConfig.HALF_SCALE);
        if (printSpeed) printSpeedLog();
    }

    /**
     * Reads noContacts before update recomputes it, so it acts on the previous frame's contact
     * state; setSize with BOUNCE_SCALE runs only while the first component of body.f() is below
     * the current cap.
     */
    public void tryJumpCharge() {
        applyPendingImpulse();
        if (launched) {
            if (!noContacts) {
                if (enabled3) {
                    Vector2 vel = body.f();
                    float max = vel.d;
                    if (max < SpeedLimits.advanceSpeed(airTime)) {
                        setSize(PhysicsConfig.BOUNCE_SCALE, 0);
                    }
                }
            }
        }
    }

    void updateNoContacts() {
        noContacts = contacts.size() <= 0;
    }

    /**
     * All four conditions must hold at once. Success clears jumpCharged, so the next jump waits
     * for addContact to set it again, and it restarts jumpReadyTimer and landingTimer.
     */
    public boolean tryJump() {
        if (canJump) {
            if (jumpCharged) {
                if (noContacts) {
                    if (jumpReadyTimer.changed) {
                        jumpCount++;
                        jumpCharged = false;
                        jumpReadyTimer.reset();
                        landingTimer.reset();
                        groundTimer.snapToEdge();
                        resetJumpState();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void resetSpeed() {
        resetSpeedLimit();
    }

    public void stopSpeedLimiter() {
        SpeedLimits.setTopTier();
    }

    public void startBoosting() {
        boosting = true;
    }

    public void startBoostActive() {
        boostActive = true;
    }

    public void applyStun() {
        stunned = true;
    }

    /**
     * Does nothing after crash; otherwise it recomputes touching and, when landingTimer has
     * changed, restarts that timer and applies resetJumpState.
     */
    public void updateLanding(){
        if (crashed) return;
        checkObstacles();
        if (touching) {
            if (landingTimer.changed) {
                landingTimer.reset();
                resetJumpState();
            }
        }
    }

    @Override
    public Alignment getAlignment() {
        return null;
    }

    @Override
    public void addItem(BaseActor actor) {

    }

    @Override
    public void setScene(PlatformType type) {

    }

    @Override
    public void draw(u batch) {
        super.draw(batch);
        isAlive();
    }

    @Override
    public void destroyBody() {
        super.destroyBody();
    }

    @Override
    public void tick() {

    }

    @Override
    public Attributes getAttribute() {
        return null;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public AnimationMode getStats() {
        return null;
    }

    @Override
    public boolean overlaps(l texture) {
        return false;
    }

    @Override
    public void setBulletPool(TextureObjectPool actorObject) {

    }

    @Override
    public void setSpritePool(TextureObjectPool objectPool) {

    }

    @Override
    public boolean contains(l texture) {
        return false;
    }

    /**
     * Speed state is set last: resetSpeedLimit needs vehicleType, assigned above, and
     * clampVelocity reads getOrigin() after setBodyConfig.
     */
    public CarObject(ScrollCamera spawner, float x, float y, VehicleType type) {
        super(1);
        platformSpawner = spawner;
        vehicleType = type;
        setBodyConfig(0, 0, 14, PhysicsConfig.DYNAMIC_BODY, 0, 1.31f, 0, x, y, PhysicsConfig.debugDraw , 0.2f, -1, 0);
        setMaskBits((short) 1);
        // 31 is the normal category; revive switches to 30 and crash to 2.
        setCategoryBits((short) 31);
        setShape(ShapeType.CIRCLE);
        restoreState();
        contacts = new ArrayList<PhysicsActor>();
        contactLevel = 0;
        landingTimer = new PingPongValue(0.1f, true);
        jumpReadyTimer = new PingPongValue(0.1f, true);
        groundTimer = new PingPongValue(0.2f, true);
        crashed = false;
        noContacts = true;

        airTime = 0;
        jumping = false;
        printSpeed = false;
        elapsedTime = 0;
        velocityLimit = new ActorState();
        velocityLimit.setScale(1.f);
        boosting = false;
        reviving = false;
        reviveTimer = new PingPongValue(1.f, true);
        canJump = true;
        jumpCharged = true;
        jumpCount = 0;
        enabled3 = true;
        boostActive = false;
        stunned = false;
        resetSpeedLimit();
    }

    @Override
    public void setEquipped(boolean hide) {

    }

    @Override
    public void onContactBegin(PhysicsActor actor) {

    }

    /**
     * The list never holds duplicates, but each call, even for an actor already present,
     * overwrites contactLevel and recharges the jump.
     */
    public void addContact(PhysicsActor actor) {
        if (crashed) return;
        if (!hadContact) hadContact = true;
        if (!contacts.contains(actor)) {
            contacts.add(actor);
        }
        contactLevel = actor.getStateIndex();
        jumpCharged = true;
    }

    /**
     * A list left empty restarts groundTimer and clears jumpCount; contactLevel drops to 0 even
     * when other contacts remain.
     */
    public void removeContact(PhysicsActor actor){
        if (crashed) return;
        if (contacts.contains(actor)) {
            contacts.remove(actor);
        }
        if (contacts.size() <= 0){
            groundTimer.reset();
            jumpCount = 0;
        }
        contactLevel = 0;
    }

    @Override
    public void onContactEnd(PhysicsActor actor) {

    }

    @Override
    public void spawnChild(int flag) {

    }

    @Override
    public void setPivot(float rate, float altitude){

    }

    @Override
    public boolean isAlive() {
        return bodyCreated;
    }

    @Override
    public boolean isGrounded() {
        return bodyCreated;
    }

    /**
     * After this, addContact, removeContact and updateLanding return at once, so the contact list
     * keeps whatever it held at the crash.
     */
    public void crash() {
        setFlipped(true);
        crashed = true;
        enabled3 = false;
        setCategoryBits((short) 2);
    }

    /**
     * The probe point sits getZ() + 5 below the second component of position; with 100 and a
     * getZ() of 10 it is at 85. Any listed actor containing that point, or any EDGE-shaped actor,
     * counts as touching; null entries are skipped.
     */
    void checkObstacles() {
        clearTouching();
        float checkX = position.d;
        float checkY = position.e - (getZ() + 5);
        for (PhysicsActor actor : contacts) {
            if (actor != null) {
                if (actor.containsPoint(checkX, checkY)) {
                    markTouching();
                    break;
                }
                if (actor.getShape() == ShapeType.EDGE) {
                    markTouching();
                    break;
                }
            }
        }
        // Without a real touch, touching is still granted while groundTimer.changed is false, and
        // groundTimer is then snapped to its edge.
        if (!touching) {
            if (!groundTimer.changed) {
                markTouching();
                groundTimer.snapToEdge();
            }
        }
    }

    /**
     * Passes the first component of getOrigin(), or 0 when no body exists, through
     * SpeedLimits.toSampleIndex into wheelSpin; setWheelSpin must run before the first update or
     * this throws NullPointerException.
     */
    void updateStageRotation(float delta) {
        float setValue = 0;
        if (isAlive()) {
            Vector2 origin = getOrigin();
            setValue = origin.d;

        }
        if (!noContacts) {
            airTime += delta;
        }
        wheelSpin.setValue((float)SpeedLimits.toSampleIndex(setValue));

    }

    void updateChildren(float delta) {
        if (launched) {
            landingTimer.advance(delta);
            groundTimer.advance(delta);
            jumpReadyTimer.advance(delta);
        }
    }

    @Override
    public ActorState getWorld() {
        return velocityLimit;
    }

    /**
     * The jump, timer and revive steps use the noContacts value from the previous call; only after
     * them is noContacts refreshed and airTime grown.
     */
    @Override
    public void update(float rotation) {
        super.update(rotation);
        elapsedTime += rotation;
        if (isAlive()) {
            tryJumpCharge();
            updateChildren(rotation);
            updateRevive(rotation);
        }
        updateNoContacts();
        updateStageRotation(rotation);
    }

    Metrics wheelSpin;

    public void setWheelSpin(Metrics frames) {
        wheelSpin = frames;
    }

    @Override
    public void setStats(AnimationMode mode) {

    }

    /**
     * A value of 3 gives a speedLimitSquared of 9.
     */
    public void setSpeedLimit(float value) {
        speedLimit = value;
        speedLimitSquared = speedLimit * speedLimit;
    }
}
