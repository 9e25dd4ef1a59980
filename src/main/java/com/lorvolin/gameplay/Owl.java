/*
 * A circular physics actor whose drawing is only its tether; most PhysicsActor hooks are left
 * empty or return null or false. Each update runs the base update, then auto-lift, then the
 * tether, then the landing check. Landing needs at least one attached body and a near-zero e
 * component of getOrigin. It clamps a downward velocity, sets a fixed scale and restores the
 * tether's starting velocity. Auto-lift does nothing until startGame has been called.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.ActorState;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.AnimationMode;
import com.lorvolin.model.ShapeType;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.objects.PhysicsConfig;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;
import java.util.List;

public class Owl extends PhysicsActor
{
    /**
     * Holds each body at most once; a non-empty list is required before applyPendingImpulse will
     * land.
     */
    List<PhysicsActor> attached;
    Tether tether;
    boolean started;
    boolean controllable;

    public Owl(int type, BodyDef.a bodyType)
    {
        super(type);

        this.setBodyConfig(0, 0,
           14, bodyType,
           0, 1.31f,
           0, 0, 0,
           PhysicsConfig.debugDraw, 0.2f,
           -1, 0);

        // A mask of 31 covers the five low category bits, which include category 2 for platforms
        // and 4 for the owl base in PlatformFactory.
        this.setCategoryBits((short) 1);
        this.setMaskBits((short) 31);
        this.setShapeType(ShapeType.CIRCLE);

        this.attached = new ArrayList<>();
        this.started = false;
        this.tether = new Tether(this);
        this.controllable = true;
    }

    @Override
    public Alignment getAlignment()
    {
        return null;
    }

    /**
     * Only the tether sprite is drawn; the owl body itself draws nothing here.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u batch)
    {
        this.tether.draw(batch);
    }

    @Override
    public void addItem(BaseActor child)
    {

    }

    @Override
    public void setStats(AnimationMode animationType)
    {

    }

    @Override
    public void setScene(PlatformType value)
    {

    }

    @Override
    public void setSpritePool(TextureObjectPool objectPool)
    {

    }

    @Override
    public boolean overlaps(com.badlogic.gdx.graphics.l view)
    {
        return false;
    }

    public void applyPendingImpulse()
    {
        // Landing needs three things: attached is non-empty, getOrigin is non-null and its e
        // component is about zero. sinkOnGround treats e as vertical and d as horizontal velocity.
        if (this.attached.size() > 0 && this.getOrigin() != null && GeometryUtil.approxEquals(this.getOrigin().e, 0))
        {
            this.land();
        }
    }

    public void land()
    {
        this.sinkOnGround();
        this.tether.resetVelocity();
    }

    void sinkOnGround()
    {
        float velY = this.getOrigin().e;

        // Only a downward velocity is changed, and it is clamped into [-0.8, 0] with d kept: -2.5
        // becomes -0.8 and -0.3 stays. land is public, so it may be reached with a nonzero e.
        if (velY < 0)
        {
            float valY = MathUtils.clamp(velY, -0.8f, 0);
            this.setVelocity(this.getOrigin().d, valY);
        }

        // The scale is set whether or not the velocity was changed.
        this.setScale(0, PhysicsConfig.HALF_SCALE);
    }

    public void startGame()
    {
        // started is never cleared in this class, so auto-lift stays on once enabled.
        if (!this.started)
        {
            this.started = true;
        }
    }

    /**
     * Once started, any frame with the horizontal speed below SEVEN_SCALE applies the lift size.
     */
    public void applyAutoLift()
    {
        if (this.started)
        {

            if (this.getOrigin().d < PhysicsConfig.SEVEN_SCALE)
            {
                this.setSize(PhysicsConfig.BOUNCE_SCALE, 0);
            }
        }
    }

    @Override
    public ActorState getWorld()
    {
        return null;
    }

    @Override
    public void update(float delta)
    {
        // The base update runs first, so auto-lift reads this frame's velocity. The landing check
        // runs last, so a tether velocity reset first affects the next frame's tether update.
        super.update(delta);
        this.applyAutoLift();
        this.tether.update(delta);
        this.applyPendingImpulse();
    }

    @Override
    public void setBulletPool(TextureObjectPool objectPool)
    {

    }

    @Override
    public boolean contains(com.badlogic.gdx.graphics.l view)
    {
        return false;
    }

    @Override
    public void setBounds(float x, float y)
    {
        // props are written before the base setBounds, and the tether is synced afterwards so the
        // rope sprite matches the new position.
        this.props.x = x;
        this.props.y = y;

        super.setBounds(x, y);

        this.tether.syncPosition();
    }

    @Override
    public void onContactBegin(PhysicsActor child)
    {

    }

    @Override
    public void spawnChild(int animationType)
    {

    }

    @Override
    public void onContactEnd(PhysicsActor child)
    {

    }

    /**
     * Duplicate adds are ignored; removeAttached likewise does nothing for a body not in the list.
     */
    public void addAttached(PhysicsActor body)
    {
        if (!this.attached.contains(body))
        {
            this.attached.add(body);
        }
    }

    @Override
    public void setEquipped(boolean value)
    {

    }

    public void removeAttached(PhysicsActor body)
    {
        if (this.attached.contains(body))
        {
            this.attached.remove(body);
        }
    }

    /**
     * Alive exactly while the physics body has been created.
     */
    @Override
    public boolean isAlive()
    {
        return this.bodyCreated;
    }

    @Override
    public boolean isFull()
    {
        return false;
    }

    @Override
    public void setPivot(float offsetX, float offsetY)
    {

    }

    @Override
    public Attributes getAttribute()
    {
        return null;
    }

    public void setControllable(boolean value)
    {
        this.controllable = value;
    }

    @Override
    public boolean isGrounded()
    {
        return false;
    }

    @Override
    public AnimationMode getStats()
    {
        return null;
    }

    @Override
    public void tick()
    {

    }
}
