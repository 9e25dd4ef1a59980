/*
 * Joins two EntitySprite objects into one touchable actor: draw shows one of them, chosen by the
 * flipped flag, and hitTest sets that flag from a hit on the first sprite, so a touch can swap the
 * picture and TOUCH_END swaps it back. Most setters forward the same value to both sprites. An
 * optional overlay sprite and a TextLabel are drawn separately in drawOverlay. The label methods
 * use labelNode directly, so createLabel must run before setLabelColor, loadLabelFont, setText,
 * setWrapWidth or setPositionPair.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Actor;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.api.Host;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontType;
import com.lorvolin.actor3.TextLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Two sprites drawn at one position. draw shows second while flipped, otherwise first. The overlay
 * and label are drawn separately by drawOverlay.
 */
public class SpritePair implements Actor, Host {

    public TextLabel labelNode;
    public EntitySprite overlay;
    public EntitySprite first;
    public EntitySprite second;
    /**
     * Picks the sprite draw shows; hitTest, setFlipped and reset change it, and init clears it.
     */
    boolean flipped;
    /**
     * Gates draw and, through isAlive, hitTest; setActive and setPairEnabled write it without
     * changing the sprites' own active state.
     */
    boolean enabled;
    /**
     * Result of the last hitTest, reported by isArmed.
     */
    boolean touched;
    /**
     * Stored by setState and read by getStateIndex; hitTest's parameter of the same name shadows
     * it and never writes it.
     */
    int touchIndex;
    protected Vector2 position;
    protected Vector2 velocity;
    /**
     * Touch ids hitTest may report as a touch; duplicates add nothing, since only presence is
     * checked.
     */
    protected List<Integer> touchIds;

    /**
     * Leaves position, velocity and touchIds null, so hitTest, setVelocity and addOverlay need them
     * set before use.
     */
    public SpritePair(EntitySprite first, EntitySprite second) {
        this.first = first;
        this.second = second;
        init();
    }

    /**
     * Builds both sprites around one new position vector, which addOverlay also passes to the
     * overlay.
     */
    public SpritePair(Attributes defaults1, Attributes defaults2, float posX, float posY) {
        position = new Vector2(posX, posY);
        velocity = new Vector2();
        first = new EntitySprite(defaults1, position);
        second = new EntitySprite(defaults2, position);
        touchIds = new ArrayList<Integer>();
        // TOUCH_END starts as the only id hitTest can report as a touch; clearTouchIds and
        // addTouchId change the set.
        addTouchId(TouchState.TOUCH_END.GetValue());
        init();
    }

    @Override
    public void release() {
        first.release();
        second.release();
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isActive() {
        return first.isActive();
    }

    @Override
    public Vector2 getOrigin() {
        // Hands out the velocity vector itself, the same object setVelocity writes into and gives
        // to both sprites.
        return velocity;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    public SpritePair setLabelColor(float r, float g, float b) {
        labelNode.setColor(r, g, b);
        return this;
    }

    public SpritePair createLabel(int labelSize) {
        labelNode = new TextLabel(labelSize);
        return this;
    }

    public SpritePair loadLabelFont(FontAssetManager fontAssetManager, String fontPath, FontType labelFontType) {
        labelNode.loadFont(fontAssetManager, fontPath, labelFontType);
        return this;
    }

    public SpritePair setText(String line) {
        labelNode.setText(line);
        return this;
    }

    @Override
    public Alignment getAlignment() {
        return Alignment.None;
    }

    @Override
    public void moveTo(float x, float y, boolean snap) {

    }


    /**
     * Scale is the requested size over the attribute's getMinimum for width and getMaximum for
     * height: 200 over 100 gives 2.0. The float cast keeps the division from truncating, so 150
     * over 100 gives 1.5, not 1.
     */
    public void setFirstSize(int newWidth, int newHeight) {

        float scaleX = (float) newWidth / first.getAttribute().getMinimum();
        float scaleY = (float) newHeight / first.getAttribute().getMaximum();
        first.setScale(scaleX, scaleY);
    }

    public void setTints(Color color1, Color color2) {
        first.setTint(color1);
        second.setTint(color2);
    }

    /**
     * Draws just one sprite per call and nothing while enabled is false; the overlay and label
     * come from drawOverlay.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {

        if (enabled) {
            EntitySprite sprite = flipped ? second : first;
            sprite.draw(batch);
        }
    }

    @Override
    public void setPosition(Vector2 vec) {
        // Moves both sprites through setBounds; the position field is not reassigned.
        setBounds(vec.d, vec.e);
    }

    public void setSprites(Sprite sprite) {
        setFirstSprite(sprite);
        setSecondSprite(sprite);
    }

    public void setFirstSprite(Sprite sprite) {
        first.setAttribute(sprite);
    }

    public void setSecondSprite(Sprite sprite) {
        second.setAttribute(sprite);
    }

    /**
     * Each call replaces the overlay, which then takes its tint from setOverlayColor and its scale
     * from setOffset.
     */
    public void addOverlay(Attributes attributes, float scale, float horizontalOffset) {
        overlay = new EntitySprite(attributes, position);
        overlay.setSize2(scale, horizontalOffset);
    }

    @Override
    public void attachTo(Element element, Alignment behavior, float gravity) {
        first.attachTo(element, behavior, gravity);
        second.attachTo(element, behavior, gravity);
    }

    public void setShape(ColliderShape colliderShape) {
        first.setBoundingShape(colliderShape);
        second.setBoundingShape(colliderShape);
    }

    /**
     * A null argument throws NullPointerException when unboxed.
     */
    public void setFlipped(Boolean isFlipped) {
        flipped = isFlipped;
    }

    /**
     * Unlike setActive, which only changes the pair's own enabled flag, this forwards to both
     * sprites.
     */
    public void setActiveAll(boolean enabled) {
        first.setActive(enabled);
        second.setActive(enabled);
    }

    @Override
    public boolean contains(float posX, float posY) {
        return false;
    }

    @Override
    public boolean contains(com.badlogic.gdx.graphics.l rect) {
        return false;
    }

    public SpritePair setOverlayColor(float r, float g, float b) {
        // Alpha is fixed at 1; without an overlay the call does nothing but still returns this for
        // chaining.
        if (overlay != null) {
            overlay.setTint(new Color(r, g, b, 1));
        }
        return this;
    }

    @Override
    public void update(float inc) {

        first.update(inc);
        second.update(inc);
    }

    public void setSecondSize(int newWidth, int newHeight) {

        float scaleX = (float) newWidth / second.getAttribute().getMinimum();
        float scaleY = (float) newHeight / second.getAttribute().getMaximum();
        second.setScale(scaleX, scaleY);
    }

    @Override
    public void drawOverlay(com.badlogic.gdx.graphics.g2d.u batch) {
        if (overlay != null) {
            overlay.draw(batch);
        }
        // The label is drawn after the overlay, so it lands on top of it in the batch.
        if (labelNode != null) {
            labelNode.draw(batch);
        }
    }

    @Override
    public boolean overlaps(com.badlogic.gdx.graphics.l rect) {
        return false;
    }

    @Override
    public void setBounds(float posX, float posY) {
        first.setBounds(posX, posY);
        second.setBounds(posX, posY);
    }

    public SpritePair setWrapWidth(float maxWidth) {
        labelNode.setWrapWidth(maxWidth);
        return this;
    }

    @Override
    public void setActive(boolean isActive) {
        enabled = isActive;
    }

    @Override
    public void setState(int index) {
        touchIndex = index;
    }

    public void setPairEnabled(boolean isActive) {
        enabled = isActive;
    }

    /**
     * Returns false without changing touched or flipped while the pair is disabled.
     */
    @Override
    public boolean hitTest(float posX, float posY, int touchIndex) {
        if (!isAlive()) {
            return false;
        }
        touched = false;
        // Ids at or below NO_TOUCH leave touched false and flipped as it was. Only the first
        // sprite is tested. TOUCH_END always unflips; any other id sets flipped to the hit result.
        // With only TOUCH_END registered, a hit with another id above NO_TOUCH flips the pair but
        // still returns false.
        if (touchIndex > TouchState.NO_TOUCH.GetValue() ) {
            touched = first.hitTest(posX, posY, touchIndex);
            if (touchIndex == TouchState.TOUCH_END.GetValue() ) {
                flipped = false;
            } else {
                flipped = touched;
            }
        }
        // only registered touch ids count as a touch
        if (!touchIds.contains(touchIndex)) {
            touched = false;
        }
        return touched;
    }

    /**
     * Moves only the label, not the sprites.
     */
    public SpritePair setPositionPair(float x, float y) {
        labelNode.setBounds(x, y);
        return this;
    }

    /**
     * Clears only flipped; touch ids, enabled and the sprites stay as they are.
     */
    @Override
    public void reset() {
        flipped = false;

    }

    @Override
    public void setRows(int rows) {
        first.setRows(rows);
        second.setRows(rows);
    }

    @Override
    public void setEnabled(boolean value) {
        first.setEnabled(true);
        second.setEnabled(true);
    }

    /**
     * Writes into the one shared velocity vector before handing it to both sprites; the first
     * constructor leaves that vector null.
     */
    @Override
    public void setVelocity(float velX, float velY) {
        velocity.d(velX, velY);
        first.setVelocity(velocity);
        second.setVelocity(velocity);
    }

    /**
     * Runs after the sprites are assigned in both constructors, making them visible and leaving
     * the pair enabled, unflipped and with touchIndex -1.
     */
    void init() {
        touchIndex = -1;
        flipped = false;
        touched = false;
        enabled = true;
        first.setVisible(true);
        second.setVisible(true);
        setEnabled(true);
    }

    @Override
    public void setSlot2(int slot) {
        first.setSlot2(slot);
        second.setSlot2(slot);
    }

    @Override
    public boolean isAlive() {

        return enabled;
    }

    /**
     * The overlay follows the sprites only if addOverlay has already run.
     */
    public void setOffset(float hOffset, float vOffset) {
        first.setScale(hOffset, vOffset);
        second.setScale(hOffset, vOffset);
        if (overlay != null) {
            overlay.setScale(hOffset, vOffset);
        }
    }

    /** Touch radius of both sprites: the hit circle reaches this far past their half size. */
    public void setTouchRadius(int radius) {
        first.setMargin(radius);
        second.setMargin(radius);
    }

    /**
     * After clearTouchIds, hitTest reports no touch until an id is added here.
     */
    public void addTouchId(int id) {
        touchIds.add(Integer.valueOf(id));
    }

    public void setSpriteSize(float width, float height) {
        first.setSize2(width, height);
        second.setSize2(width, height);
    }

    @Override
    public boolean isGrounded() {
        return enabled;
    }

    @Override
    public int getStateIndex() {
        return touchIndex;
    }

    @Override
    public Attributes getAttribute() {
        return null;
    }

    @Override
    public void setSpeed(float factor) {

    }

    @Override
    public float getHeight() {
        // Returns 0 when there is no first sprite.
        if (first != null) {
            return first.getHeight();
        }
        return 0f;
    }

    @Override
    public void setHeight(float inc) {

    }

    @Override
    public void setWidth(float inc) {

    }

    @Override
    public float getWidth() {
        return first.getWidth();
    }

    @Override
    public float getZ() {
        return 0;
    }

    @Override
    public ShapeType getShape() {
        return first.getShape();
    }

    @Override
    public ObjectKind getSettings() {
        return first.getSettings();
    }

    @Override
    public boolean isArmed() {
        return touched;
    }

    @Override
    public boolean isReady() {
        return true;
    }


    @Override
    public void trigger() {

        first.trigger();
        second.trigger();
    }

    @Override
    public float getRange() {
        return first.getRange();

    }

    public float getLabelWidth() {
        if (labelNode != null) {
            return labelNode.getWidth();
        }
        return 0;
    }

    @Override
    public float getAngle() {
        return 0;
    }

    public void clearTouchIds() {
        touchIds.clear();
    }

    public Boolean getFlipped() {
        return flipped;
    }

    /**
     * Reports the first sprite's x scale, not a pixel width, and 1, the neutral scale, when there
     * is no first sprite.
     */
    public float getFirstWidth() {
        if (first != null) {
            return first.getScaleX();
        }
        return 1;
    }


}
