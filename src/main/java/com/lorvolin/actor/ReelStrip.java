/*
 * Keeps a horizontal row of sprites, in a ring pool of fixed capacity, laid around the camera and
 * rebuilt as the camera moves. Each update reads the camera to set leftBound and rightBound, fills
 * an empty pool once in placeItems, then lets scrollItems drop at most one sprite that left the
 * view and place at most one new one at the opposite end via placeLeft or placeRight. Sprites come
 * from the items templates with random gaps, optional vertical jitter, anchoring and flipping. The
 * shared nextEdge cursor carries where the next sprite goes. When rangeStart differs from
 * rangeEnd, the row is active only while the target's position.d lies in that range, tracked by
 * the stopped and fromRight flags.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.model.SideSelection;
import com.lorvolin.pool.RingPool;

import java.util.ArrayList;
import java.util.List;

public class ReelStrip {

    /**
     * Visible span, recomputed every update as the camera transform's a value ± halfWidth, plus
     * offset.
     */
    float leftBound;
    float rightBound;
    float halfWidth;
    /**
     * Baseline y for every sprite before jitter and anchoring.
     */
    float rowY;
    float spacing;
    float centerX;
    /**
     * Horizontal gap bounds, passed to GeometryUtil.signedSqrtBetween for each placement.
     */
    float gapMin;
    float gapMax;
    /**
     * Ring pool holding the live row from first (front) to last (back); its capacity is the
     * constructor's strip argument.
     */
    RingPool reelGroup;
    /**
     * Templates to draw sprites from; it must be non-empty whenever placement runs, since
     * items.get is called without a size check.
     */
    List<RangedValue> items;
    /**
     * Camera giving the bounds and the smoothing factor; null until attach(), so update() and
     * populate() need attach() first.
     */
    ScrollCamera reelSource;
    /**
     * Camera target whose position.d is compared against the range bounds.
     */
    Element slotSource;
    boolean logging;
    /**
     * Vertical anchoring: rowReady raises a sprite by half its getMaximum(), halted lowers it;
     * updateFlags keeps at most one set.
     */
    boolean rowReady;
    boolean halted;
    /**
     * Random vertical offset range for templates that don't vary; equal bounds mean no offset.
     */
    float jitterMin;
    float jitterMax;
    /**
     * Target range gating the row; equal values turn gating off (see hasMoved).
     */
    float rangeStart;
    float rangeEnd;
    /**
     * True until the first fill, which creates new sprites; later fills reuse pooled ones.
     */
    boolean fresh;
    boolean flipRandomly;
    /**
     * Set once the target passes rangeStart + spreadBefore; it enables placeLeft.
     */
    boolean stopped;
    /**
     * Stays true until the target passes rangeEnd + spreadAfter; it enables placeRight and keeps
     * the row alive.
     */
    boolean fromRight;
    boolean configured;
    /**
     * When true, templates are taken in turn via currentIndex; when false each pick is random and
     * repeat avoidance applies in placeLeft and placeRight.
     */
    boolean randomOrder;
    boolean reverse;
    /**
     * Extra distance past rangeStart and rangeEnd before the gating flags change.
     */
    float spreadBefore;
    float spreadAfter;
    float offset;
    /**
     * Next template index in ordered mode, kept in range by wrapIndex.
     */
    int currentIndex;
    /**
     * Which branch of scrollItems runs; the default RIGHT recycles from the left and adds on the
     * right.
     */
    SideSelection direction;
    /**
     * Cursor shared by placeLeft and placeRight: the x where the next sprite's near edge goes.
     */
    Vector2 nextEdge;
    Vector2 pivotPoint;
    boolean visible = true;
    /**
     * Null means placed sprites keep their own tint.
     */
    Color tint;

    /**
     * Leaves the strip unattached; attach() must run before any update.
     */
    public ReelStrip(int strip) {
        reelGroup = new RingPool(strip);
        items = new ArrayList<RangedValue>();
        logging = false;
        rowReady = true;
        halted = false;
        jitterMin = 0;
        jitterMax = 0;
        rangeStart = 0;
        rangeEnd = 0;
        fresh = true;
        flipRandomly = false;
        stopped = false;
        fromRight = true;
        spreadBefore = 0;
        spreadAfter = 0;
        pivotPoint = new Vector2();
        offset = 0f;
        nextEdge = new Vector2();
        configured = false;
        randomOrder = false;
        currentIndex = 0;
        direction = SideSelection.RIGHT;
        reverse = false;
    }

    public ReelStrip(ScrollCamera cam, float halfWidth, int strip, float y) {
        this(strip);
        attach(cam, halfWidth, y);
    }

    /**
     * Re-arms the gating flags and fills the row right away, without waiting for update().
     */
    public void populate() {
        stopped = false;
        fromRight = true;
        updateVisibility();
        updateBounds();
        placeItems();
    }

    /**
     * Drops at most one sprite and places at most one per call, so a camera jump wider than a
     * sprite takes several updates to fill in.
     */
    private void scrollItems() {
        // With gating on, nothing recycles before the target reaches rangeStart + spreadBefore.
        if (hasMoved()) {
            if (slotSource.getPosition().d < rangeStart + spreadBefore) {
                return;
            }
        }
        if (direction == SideSelection.LEFT
                || direction == SideSelection.TOPLEFT
                || direction == SideSelection.BOTTOMLEFT) {
            if (reelGroup.size() > 0) {
                BaseActor rightMost = reelGroup.peekLast();
                float endExtreme = rightMost.getPosition().d - rightMost.getWidth() / 2f;
                // Drops the last sprite once its left edge (position.d − width/2) has passed
                // rightBound.
                if (endExtreme > rightBound) {
                    reelGroup.dropBack();
                }
                // New sprites enter on the left only after the target has passed the range start.
                if (stopped) {
                    if (reverse) {
                        // In reverse mode, placement also stops once leftBound falls to rangeStart
                        // times the camera smoothing.
                        if (leftBound > rangeStart * reelSource.getSmoothing()) {
                            BaseActor leftMost = reelGroup.peekFirst();
                            float beginExtreme = leftMost.getPosition().d - leftMost.getWidth() / 2f;
                            if (beginExtreme > leftBound) {
                                placeLeft();
                            }
                        }
                    } else {
                        BaseActor leftMost = reelGroup.peekFirst();
                        float beginExtreme = leftMost.getPosition().d - leftMost.getWidth() / 2f;
                        if (beginExtreme > leftBound) {
                            placeLeft();
                        }
                    }

                }
            }
        }

        if (direction == SideSelection.RIGHT
                || direction == SideSelection.BOTTOMRIGHT
                || direction == SideSelection.TOPRIGHT) {
            if (reelGroup.size() > 0) {
                BaseActor leftMost = reelGroup.peekFirst();
                // Right edge of the first sprite; once it is left of leftBound, the sprite is out
                // of view and is dropped.
                float beginExtreme = leftMost.getPosition().d + leftMost.getWidth() / 2f;
                if (beginExtreme < leftBound) {
                    reelGroup.dropFront();
                }

                // Adds on the right only until the target passes the range end.
                if (fromRight) {
                    if (reverse) {
                        // In reverse mode, placement also stops once rightBound reaches rangeEnd
                        // times the camera smoothing.
                        if (rightBound < (rangeEnd) * reelSource.getSmoothing()) {
                            BaseActor rightMost = reelGroup.peekLast();
                            float endExtreme = rightMost.getPosition().d + rightMost.getWidth() / 2f;
                            if (endExtreme < rightBound) {
                                if (logging) {
                                    Gdx.a.a_("Check Images", "ex=" + endExtreme);
                                }
                                placeRight();
                            }
                        }
                    } else {
                        BaseActor rightMost = reelGroup.peekLast();
                        float endExtreme = rightMost.getPosition().d + rightMost.getWidth() / 2f;
                        if (endExtreme < rightBound) {
                            if (logging) {
                                Gdx.a.a_("Check Images", "ex=" + endExtreme);
                            }
                            placeRight();
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the target from the camera, so later camera target changes are not seen until attach()
     * runs again.
     */
    public void attach(ScrollCamera cam, float halfWidth, float y) {
        this.reelSource = cam;
        this.halfWidth = halfWidth;
        this.rowY = y;
        this.centerX = cam.getCameraTransform().a;
        this.slotSource = cam.getTarget();
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setPivotPoint(float c2, float c3) {
        this.pivotPoint.d(c2, c3);
    }

    /**
     * Also re-arms stopped and fromRight, so a strip that finished its range runs again.
     */
    public void setDelayRange(float value, float value2, float c2, float c3) {
        configured = true;
        stopped = false;
        fromRight = true;
        this.rangeStart = value;
        this.rangeEnd = value2;
        this.spreadBefore = c2;
        this.spreadAfter = c3;
    }

    public void draw(u batch) {
        if (visible) reelGroup.draw(batch);
    }

    public void add(Attributes attributes) {
        addItem(attributes, 0f, 0f);
    }

    public void addItem(Attributes attributes, float c2, float c3) {
        items.add(new RangedValue(attributes, c2, c3));
    }

    public void setDirection(SideSelection direction) {
        this.direction = direction;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * True when a gating range is set.
     */
    public boolean hasMoved() {
        return rangeStart != rangeEnd;
    }

    /**
     * Order matters: the flags and bounds must be fresh before placement, and placement before
     * recycling.
     */
    public void update(float stride) {
        reelGroup.update(stride);
        updateVisibility();
        updateBounds();
        placeItems();
        scrollItems();
        // After the range end has passed, the pool resets once the target is more than halfWidth
        // beyond rangeEnd.
        if (!fromRight) {
            if (reelGroup.size() > 0) {
                if ((slotSource.getPosition().d - rangeEnd) > this.halfWidth) {
                    reset();
                }
            }
        }
    }

    public void setGapRange(float c2, float c3, float c4, float c5) {
        gapMin = c2;
        gapMax = c3;
        jitterMin = c4;
        jitterMax = c5;
    }

    public void setFlipRandomly(boolean flipRandomly) {
        this.flipRandomly = flipRandomly;
    }

    void updateFlags() {
        // Afterwards rowReady and halted are never both true, and halted wins. setAnchorBottom(true)
        // is undone while halted stays set, so call setAnchorTop(false) first.
        if (halted) {
            rowReady = false;
        }
        if (rowReady) {
            halted = false;
        }
    }

    /**
     * The argument goes straight into randomOrder, so true means ordered picks.
     */
    public void setOrdered(boolean random) {
        this.randomOrder = random;
    }

    public void clearItems() {
        items.clear();
    }

    public void setAnchorBottom(boolean x) {
        this.rowReady = x;
        updateFlags();
    }

    void updateBounds() {
        this.leftBound = reelSource.getCameraTransform().a - halfWidth + offset;
        this.rightBound = reelSource.getCameraTransform().a + halfWidth + offset;
    }

    public void setAnchorTop(boolean x) {
        this.halted = x;
        updateFlags();
    }

    /**
     * Empties both the row and the templates; add items again before the next update, since
     * placement reads items. fresh is set again, so the next fill creates new sprites.
     */
    public void rewind() {
        reelGroup.clearAll();
        clearItems();
        resetOffset();
        currentIndex = 0;
        fresh = true;
    }

    public void resetOffset() {
        stopped = false;
        fromRight = true;
        spreadBefore = 0;
        spreadAfter = 0;
    }

    /**
     * Fills an empty pool in one go from left to right. It skips while gating holds the target
     * outside the range, and whenever leftBound is not below rangeEnd times the smoothing.
     */
    void placeItems() {
        if (hasMoved()) {
            if (slotSource.getPosition().d < (rangeStart + spreadBefore) && fromRight) {
                return;
            }
            if (slotSource.getPosition().d > (rangeEnd + spreadAfter) && !fromRight) {
                return;
            }
        }

        EntitySprite leftMost = null;
        float previousExtreme = leftBound;
        float yOffSet = rowY;
        // Both range ends are scaled by the camera smoothing before being compared with camera
        // bounds.
        float endExtreme = rangeEnd * reelSource.getSmoothing();

        // Add a new set of images to a clear reelGroup
        if (reelGroup.size() < 1) {
            if (previousExtreme < endExtreme) {
                if (hasMoved()) {
                    // With gating on, the row starts at the scaled range start instead of the left
                    // view edge.
                    previousExtreme = rangeStart * reelSource.getSmoothing();
                }
                while (reelGroup.hasRoom()) {
                    int selection = currentIndex;
                    // When not in ordered mode, a random index replaces currentIndex.
                    if (!randomOrder) {
                        selection = MathUtils.a(0, items.size() - 1);
                    }
                    RangedValue stamp = items.get(selection);
                    Attributes att = stamp.getDimensions();
                    // The check starts only once two sprites are in the pool.
                    if (reelGroup.size() > 1) {
                        BaseActor exclude = reelGroup.peekLast();
                        Attributes atx = exclude.getModel();
                        // avoid the same image twice in a row
                        if (items.size() > 1 && att == atx) {
                            // Picks the template half the list away, e.g. 4 items at index 1 give
                            // (1+2)%4 = 3.
                            stamp = items.get((selection + (items.size() / 2)) % items.size());
                            att = stamp.getDimensions();
                        }
                    }
                    currentIndex++;
                    wrapIndex();
                    // Centre = previous right edge + half the template's getMinimum() + a random
                    // gap.
                    float xOffSet = previousExtreme + ((att.getMinimum() / 2f) + GeometryUtil.signedSqrtBetween(gapMin, gapMax));
                    float tentativeY = rowY;
                    // The first fill builds new sprites; later fills reuse sprites from the pool's
                    // back.
                    if (fresh) {
                        if (stamp.isVarying()) {
                            float jitter = stamp.getValue();
                            tentativeY = tentativeY + jitter;
                        } else {
                            if (jitterMin != jitterMax) {
                                float jitter = MathUtils.b(jitterMin, jitterMax);
                                tentativeY = tentativeY + jitter;
                            }
                        }
                        if (rowReady) {
                            tentativeY = tentativeY + (att.getMaximum() / 2f);
                        }
                        if (halted) {
                            tentativeY = tentativeY - (att.getMaximum() / 2f);
                        }
                        // This changes the flag pair on the template's own Attributes object, not
                        // on a copy.
                        if (flipRandomly) {
                            if (MathUtils.a(1) == 1) {
                                att.setFlagPair(true, false);
                            } else {
                                att.setFlagPair(false, false);
                            }
                        }
                        leftMost = new EntitySprite(att, new Vector2(xOffSet, tentativeY));
                        leftMost.setPivot(pivotPoint);
                        if (tint != null) leftMost.setTint(tint);
                        reelGroup.addBack(leftMost);
                    } else {
                        if (stamp.isVarying()) {
                            float jitter = stamp.getValue();
                            tentativeY = tentativeY + jitter;
                        } else {
                            if (jitterMin != jitterMax) {
                                float jitter = MathUtils.b(jitterMin, jitterMax);
                                tentativeY = tentativeY + jitter;
                            }
                        }
                        if (rowReady) {
                            tentativeY = tentativeY + (att.getMaximum() / 2f);
                        }
                        if (halted) {
                            tentativeY = tentativeY - (att.getMaximum() / 2f);
                        }
                        leftMost = (EntitySprite) reelGroup.obtainBack();
                        if (flipRandomly) {
                            if (MathUtils.a(1) == 1) {
                                att.setFlagPair(true, false);
                            } else {
                                att.setFlagPair(false, false);
                            }
                        }
                        leftMost.setAttribute(att);
                        leftMost.setPivot(pivotPoint);
                        leftMost.setPosition(xOffSet, tentativeY);
                        leftMost.setPivot(pivotPoint);
                        leftMost.setActive(true);
                        if (tint != null) leftMost.setTint(tint);

                    }
                    // Right edge of the sprite just placed, used as the start for the next one.
                    previousExtreme = xOffSet + leftMost.getWidth() / 2f;
                    this.nextEdge.d(previousExtreme, tentativeY);
                }
                fresh = false;
                BaseActor lastActor = reelGroup.peekLast();
                // Moves the cursor back by the last sprite's width, e.g. right edge 110 and width
                // 20 give 90, the left edge of the sprite dropped next.
                this.nextEdge.d -= lastActor.getWidth();
                // Frees one slot again and steps currentIndex back, so the next placeRight reuses
                // that position and template.
                reelGroup.dropBack();
                currentIndex--;
                wrapIndex();
            }
        }
    }

    /**
     * Wraps both ways, e.g. 3 items: 3 becomes 0 and −1 becomes 2. With no items the index is set
     * to 0.
     */
    void wrapIndex() {
        if (currentIndex > items.size() - 1) {
            currentIndex = 0;
        } else {
            if (currentIndex < 0) {
                currentIndex = items.size() - 1;
            }
        }
    }

    /**
     * Mirror of placeRight: nextEdge.d is the right edge of the new sprite, and the index walks
     * backwards.
     */
    void placeLeft() {
        int selection = currentIndex;
        if (!randomOrder) {
            selection = MathUtils.a(0, items.size() - 1);
        }
        RangedValue stamp = items.get(selection);
        Attributes att = stamp.getDimensions();
        BaseActor firstActor = reelGroup.peekFirst();
        float left = nextEdge.d;
        if (items.size() > 1) {
            // Repeat avoidance against the first sprite happens only in random mode.
            if (!randomOrder) {
                if (att == firstActor.getModel()) {
                    stamp = items.get((selection + (items.size() / 2)) % items.size());
                    att = stamp.getDimensions();
                }
            }
        }
        currentIndex--;
        wrapIndex();
        float y = rowY;
        BaseActor chosenItem = reelGroup.obtainFront();
        // If the pool yields no reusable sprite, a new one is made only while there is room; this
        // branch leaves nextEdge unchanged.
        if (chosenItem == null) {
            if (reelGroup.hasRoom()) {
                if (stamp.isVarying()) {
                    float jitter = stamp.getValue();
                    y = y + jitter;
                } else {
                    if (jitterMin != jitterMax) {
                        float jitter = MathUtils.b(jitterMin, jitterMax);
                        y = y + jitter;
                    }
                }
                if (rowReady) {
                    y = y + (att.getMaximum() / 2f);
                }
                if (halted) {
                    y = y - (att.getMaximum() / 2f);
                }
                if (flipRandomly) {
                    if (MathUtils.a(1) == 1) {
                        att.setFlagPair(true, false);
                    } else {
                        att.setFlagPair(false, false);
                    }
                }
                float x = left - (att.getMinimum() / 2);
                EntitySprite leftMost = new EntitySprite(att, new Vector2(x, y));
                if (tint != null) leftMost.setTint(tint);
                reelGroup.addFront(leftMost);
            }
        } else {
            if (stamp.isVarying()) {
                float jitter = stamp.getValue();
                y = y + jitter;
            } else {
                if (jitterMin != jitterMax) {
                    float jitter = MathUtils.b(jitterMin, jitterMax);
                    y = y + jitter;
                }
            }
            if (rowReady) {
                y = y + (att.getMaximum() / 2f);
            }
            if (halted) {
                y = y - (att.getMaximum() / 2f);
            }
            if (flipRandomly) {
                if (MathUtils.a(1) == 1) {
                    att.setFlagPair(true, false);
                } else {
                    att.setFlagPair(false, false);
                }
            }
            chosenItem.setAttribute(att);
            chosenItem.setActive(true);
            if (tint != null) chosenItem.setTint(tint);
            chosenItem.setPivot(pivotPoint);
            float x = left - (att.getMinimum() / 2);
            chosenItem.setPosition(x, y);
            // Cursor moves to the new left edge minus a random gap, ready for the next sprite to
            // the left.
            x = (x - (att.getMinimum() / 2)) - GeometryUtil.signedSqrtBetween(gapMin, gapMax);
            this.nextEdge.d(x, y);
        }
    }

    /**
     * Adds one sprite whose left edge sits at nextEdge.d. It reuses one from the pool's back when
     * the pool yields one, otherwise it creates one while there is room.
     */
    void placeRight() {
        int selection = currentIndex;
        BaseActor lastActor;
        if (!randomOrder) {
            selection = MathUtils.a(0, items.size() - 1);
        }
        RangedValue stamp = items.get(selection);
        Attributes att = stamp.getDimensions();
        lastActor = reelGroup.peekLast();
        // Left edge for the new sprite, left by the previous placement or by placeItems.
        float left = nextEdge.d;

        if (items.size() > 1) {
            if (!randomOrder) {
                if (att == lastActor.getModel()) {
                    stamp = items.get((selection + (items.size() / 2)) % items.size());
                    att = stamp.getDimensions();
                }
            }
        }
        currentIndex++;
        wrapIndex();
        float y = rowY;
        BaseActor chosenItem = reelGroup.obtainBack();
        if (chosenItem == null) {
            if (reelGroup.hasRoom()) {
                if (stamp.isVarying()) {
                    float jitter = stamp.getValue();
                    y = y + jitter;
                } else {
                    if (jitterMin != jitterMax) {
                        float jitter = MathUtils.b(jitterMin, jitterMax);
                        y = y + jitter;
                    }
                }
                if (rowReady) {
                    y = y + (att.getMaximum() / 2f);
                }
                if (halted) {
                    y = y - (att.getMaximum() / 2f);
                }
                if (flipRandomly) {
                    if (MathUtils.a(1) == 1) {
                        att.setFlagPair(true, false);
                    } else {
                        att.setFlagPair(false, false);
                    }
                }
                // Centre = left edge + half the width, e.g. nextEdge.d 90 and getMinimum() 20 give
                // 100.
                float x = left + (att.getMinimum() / 2);
                EntitySprite rightMost = new EntitySprite(att, new Vector2(x, y));
                if (tint != null) rightMost.setTint(tint);
                reelGroup.insertRaw(rightMost);
            }
        } else {
            if (stamp.isVarying()) {
                float jitter = stamp.getValue();
                y = y + jitter;
            } else {
                if (jitterMin != jitterMax) {
                    float jitter = MathUtils.b(jitterMin, jitterMax);
                    y = y + jitter;
                }
            }
            if (rowReady) {
                y = y + (att.getMaximum() / 2f);
            }
            if (halted) {
                y = y - (att.getMaximum() / 2f);
            }
            if (flipRandomly) {
                if (MathUtils.a(1) == 1) {
                    att.setFlagPair(true, false);
                } else {
                    att.setFlagPair(false, false);
                }
            }
            chosenItem.setAttribute(att);
            chosenItem.setActive(true);
            if (tint != null) chosenItem.setTint(tint);
            chosenItem.setPivot(pivotPoint);
            float x = left + (att.getMinimum() / 2);
            chosenItem.setPosition(x, y);
            // Cursor moves past the right edge by a random gap for the next sprite.
            x = x + ((att.getMinimum() / 2) + GeometryUtil.signedSqrtBetween(gapMin, gapMax));
            this.nextEdge.d(x, y);
        }
    }

    void updateVisibility() {
        // Both flags change one way only: stopped turns on once the target passes rangeStart +
        // spreadBefore, and fromRight turns off past rangeEnd + spreadAfter. Only setDelayRange,
        // resetOffset and populate set them back.
        if (hasMoved()) {
            if (!stopped) {
                if (slotSource.getPosition().d > rangeStart + spreadBefore) {
                    stopped = true;
                }
            }

            if (fromRight) {
                if (slotSource.getPosition().d > rangeEnd + spreadAfter) {
                    fromRight = false;
                }
            }
        }
    }

    public void reset() {
        reelGroup.reset();
    }

    /**
     * True once the target has left the range end and the pool is empty.
     */
    public boolean isDone() {
        return !fromRight && reelGroup.size() == 0;
    }

    /**
     * Fills the row first, then resets the pool.
     */
    public void restart() {
        populate();
        reset();
    }

    /** Hides or shows the whole row. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Tints every item placed from now on. */
    public void setColor(float r, float g, float b, float a) {
        tint = new Color(r, g, b, a);
    }
}
