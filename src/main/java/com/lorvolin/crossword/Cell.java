/*
 * Wraps a widget from the actor3 package, forwarding sizing, color, texture, text, touch and
 * drawing calls to it, and keeps grid position, selection and lock flags on the cell itself. build
 * must run before the forwarding methods, since they all dereference the wrapped widget except
 * setHeight, which checks for null. The selected and locked flags are never passed to the widget;
 * callers such as revealWord and the count methods read them directly.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.graphics.Color;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.KeyframeTrack;
import com.lorvolin.core.TouchState;

// A cell in a CrosswordPuzzle.
public class Cell extends Widget {
    /**
     * Created by build; null until then.
     */
    com.lorvolin.actor3.Widget actor;
    int column;
    int row;
    /**
     * Read by both isSelected and isMarked; revealWord scans along cells that have it set.
     */
    boolean selected;
    /**
     * Set by revealAnswers and cleared by clearAnswers.
     */
    boolean locked;

    public Cell build() {
        actor = new com.lorvolin.actor3.Widget(instanceCount, texture, style, name);
        actor.setEnabled(true);
        // The widget starts in the touch-end state value.
        actor.setSlot2(TouchState.TOUCH_END.GetValue());
        selected = false;
        locked = false;
        return this;
    }

    public Cell setScale(float scale) {
        actor.setScale(scale);
        return this;
    }

    public Cell setPosition(float x, float y) {
        // Forwards x and y to the widget's setSize.
        actor.setSize(x, y);
        return this;
    }

    public Cell setColor(float r, float g, float b) {
        actor.setCoords(r, g, b);
        return this;
    }

    public Cell setBounds2(float u, float v, float w, float h) {
        actor.setWaveEffect(u, v, w, h);
        return this;
    }

    public Cell setGridCell(int col, int r) {
        column = col;
        row = r;
        return this;
    }

    public Cell setColor(Color color) {
        // Passes three of the Color's components to the float overload.
        setColor(color.J, color.K, color.L);
        return this;
    }

    public Cell setTexture2(Attributes t) {
        actor.setPressedTexture(t);
        return this;
    }

    public Cell setText(String value) {
        actor.setText(value);
        return this;
    }

    public Cell setEnabled(boolean value) {
        actor.setEnabled(value);
        return this;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {
        actor.draw(batch);
    }

    public boolean touchDown(float x, float y, int index) {
        return actor.hitTest(x, y, index);
    }

    public Cell reset() {
        actor.toggleAlternate();
        return this;
    }

    public Cell setPadding(float value) {
        actor.setLabelScale(value);
        return this;
    }

    public Cell setOrigin(float x, float y) {
        actor.setBounds(x, y);
        return this;
    }

    public Cell setBackground(Attributes texture) {
        actor.setDisabledTexture(texture);
        return this;
    }

    public Cell setSelected(boolean value) {
        selected = value;
        return this;
    }

    @Override
    public void drawOverlay(com.badlogic.gdx.graphics.g2d.u batch) {
        actor.drawOverlay(batch);
    }

    public Cell setHeight(float value) {
        // The only forwarder that checks for null, so it can be called before build.
        if (actor != null) {
            actor.setSecondaryScale(value);
        }
        return this;
    }

    public Cell setChecked(boolean value) {
        actor.setHovered(value);
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public float getWidth() {
        return actor.getWidth();
    }

    public Cell setVisible(boolean value) {
        actor.setPressed(value);
        return this;
    }

    public void setWidth(float value) {
        actor.update(value);
    }

    public float getHeight() {
        return actor.getHeight();
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public KeyframeTrack getStyle() {
        return actor.getEffect();
    }

    public boolean isMarked() {
        // Returns the same flag as isSelected.
        return selected;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public boolean isLocked() {
        return locked;
    }

    public float getPadding() {
        return actor.getRange();
    }

    public String getText() {
        return actor.getText();
    }
}
