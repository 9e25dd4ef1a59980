/*
 * EmptyRenderable satisfies Attributes with setters that discard their arguments and getters that
 * mostly return 0, false or null. The state it keeps is six floats, left, top, right, bottom,
 * width and height, written through chainable setters that return this. Some interface getters
 * return those fields under other names. getMinimum and getMaximum both return width, getSpan
 * returns left, getRate returns right, getSpeed returns top and getDuration returns bottom.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Attributes;

public class EmptyRenderable implements Attributes {
    float left;
    float top;
    float right;
    float bottom;

    float width;
    float height;

    @Override
    public int getKind() {
        // getKind, getCount, getSize and getLevel all return 0, whatever was passed to their
        // matching setters.
        return 0;
    }

    @Override
    public void setValue(float v) {

    }

    @Override
    public void setRange(float min, float max) {

    }

    @Override
    public void setIndex(int v) {

    }

    @Override
    public void setColor(b_2 color) {

    }

    @Override
    public void setFont(x font) {

    }

    @Override
    public void setPaint(p paint) {

    }

    @Override
    public void setVector(com.badlogic.gdx.math.Vector2 vector) {

    }

    /**
     * Copies nothing, so the six stored floats keep their values after a copy from another
     * Attributes.
     */
    @Override
    public void copyFrom(Attributes src) {

    }

    @Override
    public void setPayload(Object payload) {

    }

    @Override
    public void setLabel(String label) {

    }

    @Override
    public void setFlag(boolean on) {

    }

    @Override
    public void setFlagPair(boolean active, boolean secondary) {

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void setMinimum(float min) {

    }

    @Override
    public void setMinMax(float min, float max) {

    }

    @Override
    public void setCountIndex(int c) {

    }

    @Override
    public void setOffsetVector(com.badlogic.gdx.math.Vector2 vector) {

    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void setMaximum(float max) {

    }

    @Override
    public void setSpan(float start, float end) {

    }

    @Override
    public void setSize(int bytes) {

    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Returns this, so it chains: new EmptyRenderable().setSize(4f, 2f).setLeft(1f) yields one
     * instance with width 4, height 2 and left 1.
     */
    public EmptyRenderable setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public void setLevel(float scale) {

    }

    @Override
    public void setLevelIndex(int index) {

    }

    @Override
    public ad getVector() {
        // Returns null, so a caller that dereferences getVector on this type gets a
        // NullPointerException.
        return null;
    }

    public EmptyRenderable setLeft(float left) {
        this.left = left;
        return this;
    }

    @Override
    public float getMinimum() {
        // getMinimum and getMaximum both return width. After setSize(4f, 2f), both report 4 and
        // the pair is (4, 4).
        return width;
    }

    public EmptyRenderable setTop(float top) {
        this.top = top;
        return this;
    }

    @Override
    public float getMaximum() {
        return width;
    }

    public EmptyRenderable setRight(float right) {
        this.right = right;
        return this;
    }

    @Override
    public float getValue() {
        return 0;
    }

    public EmptyRenderable setBottom(float bottom) {
        this.bottom = bottom;
        return this;
    }

    @Override
    public float getWeight() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        // isEnabled, isLocked and isSet always return false here.
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public com.badlogic.gdx.graphics.Color getColor() {
        // getColor, getFont, getPayload, getLabel and getPaint always return null, since the
        // matching setters keep nothing.
        return null;
    }

    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public float getOffset() {
        return 0;
    }

    @Override
    public x getFont() {
        return null;
    }

    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public boolean isSet() {
        return false;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public float getSpan() {
        // getSpan, getRate, getSpeed and getDuration return left, right, top and bottom, as set by
        // setLeft, setRight, setTop and setBottom.
        return left;
    }

    @Override
    public float getRate() {
        return right;
    }

    @Override
    public float getSpeed() {
        return top;
    }

    @Override
    public float getDuration() {
        return bottom;
    }

    @Override
    public p getPaint() {
        return null;
    }
}
