/*
 * Tweens a colour back and forth between a start and an end value and applies it as the tint of a
 * wrapped BaseActor, while passing size, position, drawing and hit queries through to that actor.
 * Endpoints come from setStart/setEnd or copyFrom(ReelState), and timer.base sets how long one
 * pass takes. copy() arms a run. Each update advances the timer, adds a step to currentPos and
 * pushes it to the host. When the timer reports a change, clear() counts the pass and swaps the
 * working endpoints, and build() restores the configured start once isEmpty() holds.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Builder;
import com.lorvolin.api.Context;
import com.lorvolin.core.PingPongValue;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

public class ReelPlayer implements Builder {

    /**
     * Actor every query and draw call is forwarded to; it receives the tint from each frame.
     */
    BaseActor host;
    /**
     * Times one pass; its base is both the pass length and the divisor in updateDelta.
     */
    PingPongValue timer;
    /**
     * startPos and endPos keep the configured endpoints; build() copies them back into the working
     * pair.
     */
    Color startPos;
    Color endPos;
    /**
     * Working endpoints: clear() swaps them after each pass so the next pass runs the other way.
     */
    Color tmpStart;
    Color tmpEnd;
    /**
     * currentPos is the colour sent to the host; savedPos is only swap scratch for clear().
     */
    Color currentPos;
    Color savedPos;
    /**
     * stepDelta is the change per unit of delta for the current pass; stepVector is per-frame
     * scratch.
     */
    Color stepDelta;
    Color stepVector;
    /**
     * Passes to run before stopping; 0 means isEmpty() is never true, so the player bounces until
     * setActive(false) or last().
     */
    int repeatCount;
    /**
     * Passes finished since first() last reset it; clear() adds one per pass.
     */
    int frameCount;
    /**
     * Gates update(); copy() and setActive(true) set it, last(), setActive(false) and a finished
     * run clear it.
     */
    boolean running;
    boolean drawEnabled;
    boolean interpolating;

    /**
     * Enables the host and leaves the player idle: not running, drawing on, host updates on, zero
     * passes and repeat count.
     */
    public ReelPlayer(BaseActor host) {
        this.host = host;
        this.host.setEnabled(true);
        this.timer = new PingPongValue(0f, true);
        this.startPos = new Color(Color.a);
        this.endPos = new Color(Color.a);
        this.tmpStart = new Color(Color.a);
        this.tmpEnd = new Color(Color.a);
        this.currentPos = new Color(Color.a);
        this.savedPos = new Color(Color.a);
        this.stepDelta = new Color(Color.a);
        this.stepVector = new Color(Color.a);
        this.repeatCount = 0;
        this.first();
        this.running = false;
        this.drawEnabled = true;
        this.interpolating = true;
    }

    /**
     * Wraps a new EntitySprite made from the attributes, placed at a fresh Vector2.
     */
    public ReelPlayer(Attributes att) {
        this(new EntitySprite(att, new Vector2()));
    }

    /**
     * Works through the scratch stepVector, built from stepDelta and the frame's stride, so
     * stepDelta stays as updateDelta left it for the rest of the pass.
     */
    private void applyStep(float stride) {
        stepVector.a(stepDelta);
        stepVector.a(stride);
        currentPos.d(stepVector);
    }

    /**
     * With interpolating off the host's own update is skipped, but the tint is still pushed every
     * frame.
     */
    private void applyFrame(float stride) {
        if (interpolating) {
            host.update(stride);
        }
        host.setTint(currentPos);
    }

    @Override
    public boolean isHidden() {
        return host.isHidden();
    }

    @Override
    public Vector2 getPosition() {
        return host.getPosition();
    }

    /**
     * The value lands in both tmpStart and startPos, so it takes effect now and again after every
     * build().
     */
    public ReelPlayer setStart(float a, float b, float c, float d) {
        tmpStart.a(a, b, c, d);
        startPos.a(tmpStart);
        return this;
    }

    public ReelPlayer setStart(Color color) {
        tmpStart.a(color);
        startPos.a(tmpStart);
        return this;
    }

    @Override
    public Builder withCount(int z) {
        this.repeatCount = z;
        return this;
    }

    @Override
    public Builder withAttribute(Attributes att) {
        host.setAttribute(att);
        return this;
    }

    @Override
    public Alignment getAlignment() {
        return host.getAlignment();
    }

    public void setSpeed(float speed) {
        host.setSpeed(speed);
    }

    @Override
    public void draw(u batch) {
        if (drawEnabled) {
            host.draw(batch);
        }
    }

    @Override
    public void setPosition(Vector2 pos) {
        host.setPosition(pos);
    }

    /**
     * Maps the state's position to the start, velocity to the end, speed to the pass length and
     * count to repeatCount; stepDelta is not recomputed until copy() or the next clear().
     */
    public void copyFrom(ReelState other) {
        tmpStart.a(other.getPosition());
        tmpEnd.a(other.getVelocity());
        startPos.a(tmpStart);
        endPos.a(tmpEnd);
        timer.base = other.getSpeed();
        repeatCount = other.getCount();
    }

    @Override
    public void withFlag(boolean x) {
        this.drawEnabled = x;
    }

    @Override
    public boolean contains(l camera) {
        return host.contains(camera);
    }

    public ReelPlayer setEnd(float a, float b, float c, float d) {
        tmpEnd.a(a, b, c, d);
        endPos.a(tmpEnd);
        return this;
    }

    public ReelPlayer setEnd(Color color) {
        tmpEnd.a(color);
        endPos.a(tmpEnd);
        return this;
    }

    @Override
    public boolean overlaps(l other) {
        return host.overlaps(other);
    }

    @Override
    public Builder reset4() {
        return this;
    }

    @Override
    public void setActive(boolean o) {
        this.running = o;
    }

    @Override
    public void update(float delta) {
        if (running) {
            timer.advance(delta);
            // Pass boundary: the limit is tested before clear() counts this pass.
            if (timer.changed) {
                // On the last pass the run stops and the host tint returns to the configured
                // start.
                if (isEmpty()) {
                    running = false;
                    build();
                }
                timer.reset();
                clear();
            }
            // Runs on the stopping tick as well, after build(), so that frame still adds one step.
            applyStep(delta);
            applyFrame(delta);
        }
    }

    @Override
    public void setBounds(float x, float y) {
        host.setPosition(x, y);
    }

    /**
     * Restarts from the current working pair: timer and pass count go back to zero, and
     * updateDelta recomputes the step and resets currentPos to tmpStart. Call build() first to
     * undo swaps left from an earlier run.
     */
    @Override
    public Builder copy() {
        timer.reset();
        first();
        running = true;
        updateDelta();
        return this;
    }

    /**
     * Only stored; the step is recomputed at the next copy() or clear(), and timer.base must be
     * non-zero by then because updateDelta divides by it.
     */
    @Override
    public Builder withSpeed(float seconds) {
        timer.base = seconds;
        return this;
    }

    public void setInterpolating(boolean u) {
        this.interpolating = u;
    }

    /**
     * Restores the start, then advances by the offset clamped to one pass length; update() does
     * nothing unless running, so this only shifts a run already armed by copy() or
     * setActive(true).
     */
    @Override
    public Builder withDelay(float offset) {
        build();
        update(offset > timer.base ? timer.base : offset);
        return this;
    }

    @Override
    public void reset() {
        host.reset();
    }

    /**
     * Reloads the working pair from the configured endpoints and shows the start colour at once.
     */
    @Override
    public Builder build() {
        tmpStart.a(startPos);
        tmpEnd.a(endPos);
        currentPos.a(tmpStart);
        host.setTint(tmpStart);
        return this;
    }

    @Override
    public void setState(int index) {
    }

    @Override
    public boolean isAlive() {
        return running;
    }

    public boolean isVisible() {
        return host.isVisible();
    }

    @Override
    public int getStateIndex() {
        return 0;
    }

    @Override
    public Attributes getAttribute() {
        return null;
    }

    @Override
    public float getWidth() {
        return host.getWidth();
    }

    @Override
    public void setWidth(float x) {
        host.setWidth(x);
    }

    @Override
    public void setHeight(float x) {
        host.setHeight(x);
    }

    @Override
    public boolean isGrounded() {
        return host.isGrounded();
    }

    @Override
    public float getHeight() {
        return host.getHeight();
    }

    @Override
    public float getZ() {
        return host.getZ();
    }

    @Override
    public ShapeType getShape() {
        return host.getShape();
    }

    @Override
    public ObjectKind getSettings() {
        return ObjectKind.TEXTURE;
    }

    @Override
    public Builder first() {
        frameCount = 0;
        return this;
    }

    /**
     * Stops updates without touching the tint, unlike the finished-run path in update().
     */
    @Override
    public Builder last() {
        running = false;
        return this;
    }

    /**
     * Example: repeatCount 3 is reached once frameCount hits 3; with repeatCount 0 this is always
     * false.
     */
    @Override
    public boolean isEmpty() {
        return repeatCount > 0 && frameCount >= repeatCount;
    }

    @Override
    public Context getParent() {
        return host;
    }

    @Override
    public void clear() {
        // Counted before the limit test, so the pass that reaches the limit leaves the endpoints
        // and stepDelta unswapped.
        frameCount++;
        if (isEmpty()) {
            return;
        }
        // swap start and end so the next pass runs the other way
        savedPos.a(tmpStart);
        tmpStart.a(tmpEnd);
        tmpEnd.a(savedPos);
        updateDelta();
    }

    @Override
    public float getAngle() {
        return host.getAngle();
    }

    /**
     * Each of the four components is (tmpStart − tmpEnd) / timer.base, e.g. 1.0 and 0.0 over a
     * base of 2 give 0.5. timer.base must be non-zero.
     */
    void updateDelta() {
        stepDelta.a(
                (tmpStart.J - tmpEnd.J) / timer.base,
                (tmpStart.K - tmpEnd.K) / timer.base,
                (tmpStart.L - tmpEnd.L) / timer.base,
                (tmpStart.M - tmpEnd.M) / timer.base);
        // The new pass starts from the working start, dropping whatever currentPos reached on the
        // previous pass.
        currentPos.a(tmpStart);
    }

}
