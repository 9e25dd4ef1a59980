/*
 * Moves a rope sprite with its owner at a speed that decays by 1% on each update from -1800: -1782
 * after one update, -1764.18 after two. resetVelocity restores -1800.
 */
package com.lorvolin.gameplay;

import com.lorvolin.actor.EntitySprite;
import com.lorvolin.objects.PhysicsActor;

public class Tether
{
    float initialVelocity;
    float velocity;
    PhysicsActor owner;
    EntitySprite ropeSprite;
    float damping;

    public Tether(PhysicsActor value)
    {
        this.owner = value;
        this.ropeSprite = new EntitySprite(com.lorvolin.atlas.EditorAssets.pos, new com.badlogic.gdx.math.Vector2());
        this.resetState();
    }

    private void resetState()
    {
        this.damping = 0.01f;

        this.initialVelocity = -1800f;

        this.velocity = this.initialVelocity;
    }

    public void syncPosition()
    {
        this.ropeSprite.setPosition(this.owner.getPosition());
    }

    public void update(float delta)
    {
        // The position is synced before the sprite updates, and the speed is set from the value
        // before this frame's decay.
        this.syncPosition();
        this.ropeSprite.setSpeed(this.velocity);
        this.velocity -= (this.velocity * this.damping);
        this.ropeSprite.update(delta);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.u batch)
    {
        this.ropeSprite.draw(batch);
    }

    public void resetVelocity()
    {
        this.velocity = this.initialVelocity;
    }
}
