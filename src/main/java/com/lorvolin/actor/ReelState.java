/*
 * Plain holder for a reel's start colour (position), end colour (velocity), pass length (speed)
 * and repeat count, which ReelPlayer.copyFrom reads field by field. The setters pass the source
 * into the existing Color objects instead of swapping references, and the getters return those
 * same objects, so a caller holding one sees later changes.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;

public class ReelState {
    
    Color position;
    Color velocity;
    float speed;
    int count;
    
    public ReelState() {
        resetState();
    }
    
    private void resetState() {
        position = new Color( Color.a );
        velocity = new Color( Color.a );
        speed = 0f;
        count = 0;
    }

    public Color getPosition() {
        return position;
    }

    public void setSpeed(float newSpeed) {
        this.speed = newSpeed;
    }

    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void setPosition(Color source) {
        this.position.a( source );
    }

    public void copyFrom(ReelState other) {
        this.position.a(other.getPosition());
        this.velocity.a(other.getVelocity());
        this.speed = other.getSpeed();
        this.count = other.getCount();
    }

    public Color getVelocity() {
        return velocity;
    }

    public void setVelocity(Color v) {
        this.velocity.a(v);
    }

    public float getSpeed() {
        return speed;
    }

    public int getCount() {
        return count;
    }
}
