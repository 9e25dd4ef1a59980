/*
 * Plays a frame animation: frames are EntitySprite objects taken from a TextureObjectPool into a
 * ten-slot array by setAttribute(index, attr), and setPieces supplies the Threshold steps, each
 * naming a frame slot through getIndex and a duration through threshold. update advances a
 * PingPongValue timer and the position by velocity2; when the timer reports a change it moves to
 * the next step, loads that step's threshold and counts each wrap to step 0. It then stops the
 * animation once the repeat limit is reached or isArrived holds. draw shows the slot named by the
 * current step. Many setters broadcast to the first frameCount slots, which comes from the
 * constructor's slot argument, so frames and steps must be set before update or draw.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Context2;
import com.lorvolin.api.Stage;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.PingPongValue;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;

public class TextureAnimation extends BaseActor implements Stage, Context2 {

    /**
     * Fixed capacity of frames; every slot index passed in must be 0 to 9.
     */
    static final int MAX_FRAMES = 10;
    protected EntitySprite[] frames;
    /**
     * Step list indexed by frameIndex; getIndex of each step picks a frames slot, so one sprite
     * can appear in several steps.
     */
    protected Threshold[] frameDefs;
    /**
     * How many leading slots the per-frame loops walk; release sets it to 0 so they then do
     * nothing.
     */
    protected int frameCount;
    /**
     * Wraps back to step 0 since removeLevel last cleared it; update compares it with repeatLimit.
     */
    protected int loopCount;
    protected int frameIndex; // current frame
    protected PingPongValue timer; // signals when the next animation frame is due
    /**
     * Added to position once per update, scaled by delta, in advancePosition.
     */
    protected Vector2 velocity2; // current velocity
    protected Vector2 acceleration2;
    /**
     * Only setSkew writes it and only getCenter reads it here.
     */
    protected Vector2 damping;
    /**
     * Written by setTargetVelocity and setTargetWithVelocity; isArrived compares position with it.
     */
    protected Vector2 targetPosition;
    /**
     * While true, update stops the animation once isArrived holds; setLocked and setLocked2 write
     * it, isReady2 reads it.
     */
    protected boolean snapping;
    protected float elapsedTime;
    protected float opacity;
    protected Color tint2;
    protected Boolean paused; // true to suspend animation
    protected Boolean active2;
    protected Boolean looping;
    /**
     * Starts at 1, so the animation stops on its first wrap to step 0; zero or less never stops
     * it.
     */
    protected int repeatLimit;
    boolean logEnabled;
    TextureObjectPool framePool;

    /**
     * The pool is kept for setAttribute, and slot becomes frameCount.
     */
    public TextureAnimation(int slot, Vector2 pos, TextureObjectPool pool){
        framePool = pool;
        setup(slot, pos);
    }

    /**
     * Moves the stored position in place by velocity times delta: velocity (30, 0) and delta 0.5
     * add 15 to x. setBounds then copies the new spot to the base actor and the frames.
     */
    private void advancePosition(float delta) {
        Vector2 pos = position;
        pos.d += velocity2.d * delta;
        pos.e += velocity2.e * delta;
        setBounds(pos.d, pos.e);
    }

    @Override
    public Vector2 getSize() {
        return size;
    }

    @Override
    public float getDelta() {
        return 0f;
    }

    @Override
    public float getElapsed() {
        return 0f;
    }

    @Override
    public int getCount() {
        return frameIndex;
    }

    @Override
    public Vector2 getVelocity() {
        return velocity2;
    }

    @Override
    public Vector2 getAcceleration() {
        return acceleration2;
    }

    @Override
    public Vector2 getCenter() {
        return damping;
    }

    @Override
    public float getRotation() {
        return opacity;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    public int getRepeatLimit() {
        return repeatLimit;
    }

    public BaseActor getActor() {
        return getSelf();
    }

    @Override
    public float getScaledHeight() {
        // Reads frames[frameIndex] directly, not the slot the current step names.
        return frames[frameIndex].getScaledHeight();
    }

    @Override
    public void release() {
        super.release();
        frameCount = 0;
    }

    /**
     * The value also becomes the angle that hitTestChild passes to GeometryUtil.
     */
    @Override
    public void setAngle(float inc) {
        elapsedTime = inc;
        for (int i = 0; i < frameCount; i++) {
            if (frames[i] != null) {
                frames[i].update(elapsedTime);
            }
        }
    }

    /**
     * Velocity is the gap to the target divided by speed, so speed acts as the time to cover it:
     * from (0, 0) to (100, 50) with speed 2 gives velocity (50, 25). A speed of 0 gives infinite
     * or NaN components rather than an exception.
     */
    public void setTargetVelocity(float targetX, float targetY, float speed) {
        targetPosition.d = targetX;
        targetPosition.e = targetY;
        velocity2.d = (targetPosition.d - position.d) / speed;
        velocity2.e = (targetPosition.e - position.e) / speed;
    }

    /**
     * Takes the two speeds as the x and y velocity components directly, not aimed at the target,
     * which only isArrived then uses.
     */
    public void setTargetWithVelocity(float targetX, float targetY, float targetSpeed, float arrivalSpeed) {
        targetPosition.d = targetX;
        targetPosition.e = targetY;
        velocity2.d = targetSpeed;
        velocity2.e = arrivalSpeed;
    }

    /**
     * Moves the actor and one frame only; other frames keep their old bounds until setBounds runs.
     */
    @Override
    public void addAt(float x, float y, int frameIndex) {
        super.setBounds(x, y);
        frames[frameIndex].setBounds(x, y);
    }

    @Override
    public void setTimeStep(float inc, int frameIndex) {

        elapsedTime = inc;
        frames[frameIndex].update(elapsedTime);
    }

    /**
     * Jumps to a step without loading its threshold into the timer, unlike removeLevel.
     */
    @Override
    public void setLevel(int level) {
        frameIndex = level;
    }

    @Override
    public void swapLayers(int value, int rows) {
        frames[rows].state = value;
    }

    /**
     * initialize and resetDefaults run first, so the assignments below hold for these fields
     * whatever those calls set.
     */
    void setup(int level, Vector2 position) {

        initialize();
        super.resetDefaults();

        logEnabled = false;


        frames = new EntitySprite[MAX_FRAMES];

        frameCount = level;

        timer = new PingPongValue(0f, true);

        // Kept by reference, so advancePosition changes the caller's vector.
        this.position = position;


        paused = false;
        elapsedTime = 0f;
        active2 = true;
        looping = true;
        snapping = false;
        repeatLimit = 1;

        velocity2 = new Vector2(0f, 0f);
        acceleration2 = new Vector2(0f, 0f);
        damping = new Vector2(0f, 0f);
        scale = new Vector2(1f, 1f); // uniform scale
        targetPosition = new Vector2();

        tags = new ArrayList<>();
        // With active false, hitTestChild and isReady report false until setEnabled(true).
        active = false;
        collidable = true;
        rotates = true;
        layer = 0;
    }

    /**
     * Fills one slot with a pooled sprite placed at this actor's position, its size taken from the
     * attribute's scale and offset; only slots below frameCount are reached by the broadcast
     * setters.
     */
    @Override
    public void setAttribute(int index, Attributes attr) {
        frames[index] = (EntitySprite) framePool.acquire();
        frames[index].setAttribute(attr);
        frames[index].setBounds(position.d, position.e);
        frames[index].update(0f);
        frames[index].size.d(attr.getScale(), attr.getOffset());
        frames[index].setVisible(true);
        frames[index].setActive(true);
    }

    @Override
    public void setTint(com.badlogic.gdx.graphics.b_2 color) {
        tint.a(color);
        for (int i = 0; i < frameCount; i++) {
            if (frames[i] != null) {
                frames[i].setTint(color);
            }
        }
    }

    /**
     * Two lookups: with steps whose getIndex values are 2 then 0 and frameIndex 1, frames[0] is
     * drawn, sized by this actor's size. An empty slot draws nothing; frameDefs must be set first.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {
        if (active2) {
            int frameIdx = frameDefs[frameIndex].getIndex(); // get the frame at the current index of the frame threshold array
            if (frames[frameIdx] != null) {
                frames[frameIdx].draw(batch, size);
            }
        }
    }

    @Override
    public void setTarget(Vector2 vec) {
        setBounds(vec.d, vec.e);
    }

    @Override
    public void placeAt(Vector2 vec, int frameIndex) {
        addAt(vec.d, vec.e, frameIndex);
    }

    @Override
    public void setAttribute(Attributes attr) {

    }

    /**
     * Both factors come from frame 0's x scale: with x scale 2, flipX gives (-2, 2) and flipY
     * gives (2, -2). flipX wins when both are true; neither does nothing. Frame 0 must be filled.
     */
    @Override
    public void setFlags2(boolean flipX, boolean flipY) {
        if (flipX) {
            float skewX = -1.0f * frames[0].getScaleX();
            float skewY = frames[0].getScaleX();
            setOffset2(skewX, skewY);

        } else if (flipY) {
            float skewY = -1.0f * frames[0].getScaleX();
            float skewX = frames[0].getScaleX();
            setOffset2(skewX, skewY);

        }
    }

    @Override
    public void setPieces(Threshold[] frameDefs) {
        this.frameDefs = frameDefs;
    }

    /**
     * Passes -1 so no slot tag is needed.
     */
    @Override
    public boolean contains(float v1, float v2) {
        return hitTestChild(v1, v2, -1);
    }

    @Override
    public boolean contains(com.badlogic.gdx.graphics.l rect) {
        float distanceRight = position.d - rect.a.a + rect.j / 2f + getScaledHeight() / 2f;
        // Always false while GameConfig.sfxEnabled is off. Otherwise true while the computed
        // distance is at most NEGATIVE_BASE_OFFSET.
        if (!GameConfig.sfxEnabled) {
            return false;
        }
        return !(distanceRight > NEGATIVE_BASE_OFFSET);
    }

    @Override
    public boolean hitTest(float x, float y, int state) {
        return hitTestChild(x, y, state);
    }

    @Override
    public Attributes getAttribute() {
        return null;
    }

    /**
     * Only true while snapping is on.
     */
    boolean isArrived() {
        return snapping && targetPosition.g(position) < 1.0f;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public TextureAnimation getSelf() {
        return null;
    }


    /**
     * The repeat and arrival checks below run even while paused or inactive, so a limit lowered by
     * setFrame stops a paused animation on its next update.
     */
    @Override
    public void update(float inc) {
        if (!paused && active2) {

            timer.advance(inc);
            advancePosition(inc);

            if (timer.changed) { // is it time for the next frame of animation?

                // With three steps and frameIndex 2, a change moves to step 0 and loopCount goes
                // up.
                frameIndex = (frameIndex + 1) % frameDefs.length; // advance to next frame
                // Loads the new step's threshold into the timer. loopCount is kept, so it
                // counts every wrap.
                timer.base = frameDefs[frameIndex].threshold;
                timer.reset();

                if (frameIndex == 0) { // did animation loop?
                    loopCount++;
                }
            }
        }

        // Repeat Limit of zero is infinite
        if (repeatLimit > 0 && loopCount >= repeatLimit) {
            active2 = false;
        }
        if (isArrived()) {
            active2 = false;
        }

    }

    @Override
    public void insertAt(float v1, float v2, int frameIdx) {
        frames[frameIdx].setScale(v1, v2);
    }

    /**
     * Restarts at the given step with that step's threshold, a reset timer and a zero loop count;
     * active2 is not set again, so an animation stopped by its limit also needs setActive(true).
     */
    @Override
    public void removeLevel(int frameIndex) {
        this.frameIndex = frameIndex;
        timer.base = frameDefs[frameIndex].threshold;
        timer.reset();
        loopCount = 0;
    }

    @Override
    public void setCenter(Vector2 position) {
        frames[frameIndex].setPosition(position);
    }

    /**
     * Unlike the other loops this one has no null check, so every slot below frameCount must be
     * filled before it runs.
     */
    @Override
    public void setActive(boolean isActive) {
        active2 = isActive;
        if (!active2 && logEnabled) {
            Gdx.app.a_("TextureAnimation SetActive", "isActive=false+count="+frameCount);
        }
        for (int i = 0; i < frameCount; i++) {
            frames[i].setActive(isActive);
        }
    }

    @Override
    public void setFlags(boolean flipX, boolean flipY) {
        for (int i = 0; i < frameCount; i++) {
            if (frames[i] != null) {
                frames[i].setFlags(flipX, flipY);
            }
        }
        setFlip(flipX, flipY);
    }

    @Override
    public boolean isReady2() {
        return snapping;
    }

    /**
     * True when the computed distance is at least 50: a distance of 60 gives true, 40 gives false.
     */
    @Override
    public boolean overlaps(com.badlogic.gdx.graphics.l rect) {
        boolean flagLeft = (position.d - rect.a.a - rect.j / 2f - getScaledHeight() / 2f)
      < 50f;
        return !flagLeft;
    }

    @Override
    public void setBounds(float x, float y) {
        super.setBounds(x, y);
        for (int i = 0; i < frameCount; i++) {
            if (frames[i] != null) {
                frames[i].setBounds(x, y);
            }
        }
    }

    @Override
    public void setWidth2(float inc) {
        heading = inc;
    }


    @Override
    public void setOffset2(float distance, float offset) {
        for (int i = 0; i < frameCount; i++) {
            if (frames[i] != null) {
                frames[i].setScale(distance, offset);
            }
        }
    }

    /**
     * Zero or less means the animation never stops on its own.
     */
    @Override
    public void setFrame(int repeatLimit) {
        this.repeatLimit = repeatLimit;
    }

    public void setSize(Vector2 vec) {
        setSize(vec.d, vec.e);
    }

    @Override
    public boolean encloses(com.badlogic.gdx.graphics.l rect){
        return false;
    }

    @Override
    public void setLocked(boolean snapping) {
        this.snapping = snapping;
    }

    // Computes the current frame's bounds and tests the point against them
    public Boolean hitTestChild(float x, float y, int frameIndex) {
        if (!active) {
            return false;
        }
        // A slot id of -1 skips the tag check; any other id must have been added by setSlot2 and
        // not cleared by trigger since.
        if (frameIndex != -1 && !tags.contains(frameIndex)) {
            return false;
        }
        // Uses this.frameIndex, because the parameter of the same name is the slot id; the bounds
        // come from frames[frameIndex], not the slot the step names.
        int height = (int) frames[this.frameIndex].getScaledHeight();
        int width = (int) frames[this.frameIndex].getScaledWidth();
        int heading = frames[this.frameIndex].state;
        float angle = elapsedTime;
        GeometryUtil.updateBounds(position.d, position.e, height, width, heading, angle);
        // GeometryUtil returns its result in static fields, so they are read straight after
        // updateBounds.
        float x0 = GeometryUtil.minX;
        float y0 = GeometryUtil.minY;
        float x1 = GeometryUtil.maxX;
        float y1 = GeometryUtil.maxY;

        // Strict comparisons: a point exactly on an edge misses.
        if (x > x0 && x < x1 && y > y0 && y < y1) {
            return true;
        }

        return false;
    }

    @Override
    public void reset() {
        removeLevel(0);
    }

    @Override
    public void setRows(int rows) {
        for (int i = 0; i < frameCount; i++) {
            if (frames[i] != null) {
                frames[i].state = rows;
            }
        }
    }

    @Override
    public void setVelocity2(Vector2 vec){
        setVelocity(vec.d, vec.e);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        active = isEnabled;
    }

    @Override
    public boolean isOutside(com.badlogic.gdx.graphics.l rect) {
        return false;
    }

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * originalSize keeps the value for getBounds alongside the working size.
     */
    @Override
    public void setSize(float width, float height){
        size.d(width, height);
        originalSize.d(width, height);
    }


    @Override
    public void setState(int rows){
        layer = rows;
    }


    /**
     * Routed through setScaleXY, which writes acceleration2.
     */
    @Override
    public void setAcceleration(Vector2 acceleration){
        setScaleXY(acceleration.d, acceleration.e);
    }

    @Override
    public boolean intersects(com.badlogic.gdx.graphics.l rect){
        return false;
    }

    @Override
    public void setDepth(float capsuleLength){

    }

    @Override
    public void setVelocity(float posX, float posY){
        velocity2.d(posX, posY);
    }

    @Override
    public void setSlot2(int slot){
        // Skips duplicates, so each slot id is stored once.
        if (!tags.contains(slot)) {
            tags.add(Integer.valueOf(slot));
        }
    }

    public void setSkew(Vector2 vec){
        setSkew(vec.d, vec.e);
    }

    @Override
    public void setVisible(boolean visible){
        rotates = visible;
    }

    @Override
    public boolean isLoaded(){
        return active2;
    }

    @Override
    public boolean isActive(){
        return active2;
    }


    @Override
    public void setSpeed2(float opacity){
        this.opacity = opacity;
    }

    public void setScaleXY(float scaleX, float scaleY){
        acceleration2.d(scaleX, scaleY);
    }

    @Override
    public boolean isGrounded(){
        return looping;
    }

    @Override
    public int getStateIndex(){
        return layer;
    }

    @Override
    public void setSkew(float skewX, float skewY){
        damping.d(skewX, skewY);
    }

    public void setFrameCount(int frameCount){
        this.frameCount = frameCount;
    }

    @Override
    public Attributes getAttribute2(){
        return getModel();
    }

    @Override
    public float getHeight(){
        return 0f;
    }

    @Override
    public void setHeight(float inc){
        // Adds to elapsedTime rather than setting it, unlike setAngle.
        elapsedTime += inc;
    }

    @Override
    public float getDepth(){
        return 0f;
    }

    public void setFrameDuration(float updatePeriod){
        // reset runs first, restarting at step 0 with its threshold, and only then is timer.value
        // overwritten.
        reset();
        timer.value = updatePeriod;
    }


    @Override
    public boolean isReady(){
        return active;
    }

    @Override
    public void trigger(){
        // After clearing, only hitTest with slot id -1 can pass the tag check until setSlot2 adds
        // ids again.
        tags.clear();
    }

    @Override
    public Attributes getModel(){
        return frames[frameIndex].getModel();
    }

    @Override
    public float getAngle(){
        return elapsedTime;
    }

    @Override
    public float getWidth(){
        return heading;
    }

    @Override
    public Vector2 getTarget(){
        return frames[frameIndex].getPosition();
    }

    @Override
    public BaseActor copy() {
        return null;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /** Back to the first step, like reset. */
    @Override
    public void reset2() {
        reset();
    }

    @Override
    public Vector2 getBounds() {
        return originalSize;
    }

    @Override
    public void setFlag(boolean flag) {
        looping = flag;
    }

    @Override
    public void setHidden(boolean hidden) {
        visible = !hidden;
    }

    @Override
    public void setLocked2(boolean locked) {
        snapping = locked;
    }

    /** Steps are set through setPieces; there are no levels to add or clear. */
    @Override
    public void addLevel(int level) {
    }

    @Override
    public void clearLevel(int level) {
    }

    @Override
    public void setHeight2(float height) {
    }
}
