/*
 * Shows a number as a run of whole digits, a separator sprite and a run of fraction digits, using
 * two DigitDisplays and labelSprite. updateLabel splits the absolute value in fixed point with a
 * divisor of 10^decimals, lays the three parts out left to right from the anchor, and records the
 * total width. setPosition, setOffset, setTint and setScale pass changes on to the parts.
 * initDigits must run before any layout, scaling, offset or drawing, because labelSprite is null
 * until then.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.model.Alignment;

public class ScoreReel extends BaseActor {
    
	/**
	 * Total laid-out width, set only by updateLabel and returned by getWidth().
	 */
	float width;
    /**
     * Hides the separator and fraction digits when false; it starts true only if decimals is
     * non-zero.
     */
    boolean showDecimals;
    DigitDisplay wholeDigits;
    DigitDisplay fractionDigits;
    /**
     * Separator between the whole and fraction digits; it is created in initDigits.
     */
    EntitySprite labelSprite;
    int decimals;
    float gap;
    /**
     * 10^decimals, e.g. 2 decimals give 100; with 0 decimals it is 1, so the fraction part is
     * always 0.
     */
    long divisor;
    long unusedFraction;
    long unusedWhole;
    
    /**
     * Both DigitDisplays start at the same anchor; real placement happens in setPosition or
     * updateLabel.
     */
    public ScoreReel(float x, float y, boolean leftAligned, int wholeDigiCount, int fractionDigitCount, float gap) {
        initialize();
        resetDefaults();
        wholeDigits = new DigitDisplay(x, y, wholeDigiCount, gap);
        this.decimals = fractionDigitCount;
        divisor = (long) Math.pow( 10, this.decimals );
        fractionDigits = new DigitDisplay(x, y, fractionDigitCount, gap);
        fractionDigits.setVisible(true);
        this.alignment = Alignment.None;
        if (leftAligned) {
            this.alignment = Alignment.Left;
        }
        this.gap = gap;
        this.position = new Vector2(x, y);
        this.scale = new Vector2(1,1);
        this.showDecimals = true;
        if (decimals == 0) {
            showDecimals = false;
        }
        this.visible = true;
        this.width = 0f;
    }

    @Override
    public float getDepth() {
        return 0;
    }

    @Override
    public BaseActor copy() {
        return null;
    }

    @Override
    public void setSpeed(float ticks) {
    }

    /**
     * The tint goes to both digit runs; labelSprite keeps its own.
     */
    @Override
    public void setTint(b_2 value) {
        super.setTint(value);
        wholeDigits.setTint(tint);
        fractionDigits.setTint(tint);
    }

    /**
     * The separator is drawn only with the fraction, so turning decimals off hides both.
     */
    @Override
    public void draw(u batch) {
        if (isVisible()) {
            wholeDigits.draw(batch);
            if (showDecimals) {
                labelSprite.draw(batch);
                fractionDigits.draw(batch);
            }
        }
    }

    /**
     * Layout example: anchor 100, whole width 40, gap 5, label scaled height 10, fraction
     * getLastSize() 8 puts the separator at 150 and the fraction at 100+40+5+10+5+4 = 164. The
     * separator's x uses its scaled height and its y its scaled width.
     */
    @Override
    public void setPosition(Vector2 anchor) {
        super.setPosition(anchor);
        DigitDisplay ls = fractionDigits;
        float lxpos = position.d;
        if (showDecimals) {
            wholeDigits.setPosition(position.d, position.e);
            float translationLabel = wholeDigits.getWidth();
            float totalWidth = position.d + translationLabel + gap;
            labelSprite.setPosition(totalWidth + labelSprite.getScaledHeight() / 2f, (position.e) - wholeDigits.getHeight() / 2f + (labelSprite.getScaledWidth() / 2f));
            ls = fractionDigits;
            lxpos = (position.d + translationLabel + gap + labelSprite.getScaledHeight() + gap) + (fractionDigits.getLastSize() / 2);
        } else {
            ls = wholeDigits;
        }
        // the fraction goes right of the separator; without decimals the whole number stays at the anchor
        ls.setPosition(lxpos, position.e);
    }

    @Override
    public void setAttribute(Attributes att) {
    }

    /**
     * Both runs share the same digit models; the whole run follows the reel's alignment while the
     * fraction run is always left-aligned, so it grows away from the separator.
     */
    public void initDigits(Attributes[] models, Attributes spriteAtt) {
        wholeDigits.setDigits(models);
        fractionDigits.setDigits(models);
        wholeDigits.buildSprites();
        fractionDigits.buildSprites();
        wholeDigits.setAlignment(alignment);
        fractionDigits.setAlignment(Alignment.Left);
        this.labelSprite = new EntitySprite(spriteAtt, new Vector2(position.d, position.e));
        this.labelSprite.setEnabled(true);
        this.labelSprite.setSize2(spriteAtt.getMinimum(), spriteAtt.getMaximum());
    }

    /**
     * contains and hitTest always report no hit, so this display takes no pointer input.
     */
    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    @Override
    public boolean contains(l camera) {
        return false;
    }

    @Override
    public Attributes getModel() {
        return null;
    }

    @Override
    public void update(float stride) {
        super.update(stride);
    }

    public void setAttributes(Attributes attributes) {
        wholeDigits.setAttribute(attributes);
        fractionDigits.setAttribute(attributes);
    }

    @Override
    public void setFlip(boolean flipX, boolean flipY) {
    }

    /**
     * Moves all three parts together through setOffset.
     */
    public void setLocation(Vector2 p) {
        setOffset(p.d, p.e);
    }

    @Override
    public boolean hitTest(float x, float y, int radius) {
        return false;
    }

    @Override
    public void reset() {
    }

    /**
     * Stores the factor so updateLabel can apply it again before each layout.
     */
    @Override
    public void setScale(float variance2) {
        this.scale.d(variance2, variance2);
        applyScale(variance2);
    }

    @Override
    public void setOffset(float x, float y) {
        super.setOffset(x, y);
        wholeDigits.setOffset(x, y);
        labelSprite.setOffset(x, y);
        fractionDigits.setOffset(x, y);
    }

    @Override
    public void setDepth(float i) {
    }

    /**
     * Changes only visibility; divisor is fixed by the constructor, so turning this on with 0
     * decimals shows a fraction of 0.
     */
    public void setVisible2(boolean newVisible) {
        this.showDecimals = newVisible;
    }

    @Override
    public Attributes getAttribute() {
        return null;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float w) {
    }

    @Override
    public float getHeight() {
        return 0;
    }

    void applyScale(float variance2) {
        wholeDigits.setScale(variance2);
        fractionDigits.setScale(variance2);
        labelSprite.setScale(variance2, variance2);
    }

    /**
     * Redoes layout on every call, because digit widths change with the value.
     */
    public void updateLabel(float value) {
        // The scale is applied before any widths are read, so the layout uses scaled sizes.
        applyScale(this.scale.d);
        // The sign is dropped; −12.34 and 12.34 look the same.
        float valueAbs = Math.abs(value);
        float finalTotal = 0;
		long wholeNumber;
		float finalGap;
		if (showDecimals) {
            // fixed-point split into whole and fractional digits
            wholeNumber  = (long) (valueAbs * divisor);
            long whole = (long) (wholeNumber / divisor);
            long fraction = wholeNumber % divisor;
            wholeDigits.setPosition( position.d, position.e );
            wholeDigits.setValue( (long) whole );
            float translationLabel = wholeDigits.getWidth();
            float totalWidth2 = position.d + translationLabel + gap;
            labelSprite.setPosition(totalWidth2 + this.labelSprite.getScaledHeight() / 2f, (position.e) - wholeDigits.getHeight() / 2f + (labelSprite.getScaledWidth() / 2f));
            // Same layout formula as setPosition, repeated here because the whole-digit width may
            // have changed.
            float spritePosX = (position.d + translationLabel + gap + this.labelSprite.getScaledHeight() + gap) + (fractionDigits.getLastSize() / 2);
            fractionDigits.setPosition( spritePosX, position.e );
    		int sign = 0;
    		if (fraction < 0) {
    			sign = -1;
    		} else if (fraction == 0) {
    			sign = 0;
    		} else {
    			sign = 1;
    		}
    		fractionDigits.setValue((long) fraction);
            // Width of the parts: whole digits + separator (its scaled height) + fraction; the
            // gaps are added below.
            finalTotal = (wholeDigits.getWidth() + this.labelSprite.getScaledHeight() + fractionDigits.getWidth());
            finalGap = gap * 2f;
        } else {
            wholeDigits.setPosition( position.d, position.e );
            wholeDigits.setValue( (long) valueAbs );
            finalTotal = wholeDigits.getWidth();
            finalGap = gap;     
        }
        // Example: 40 + 10 + 30 with gap 5 gives 90; without decimals it is the whole width plus
        // one gap.
        this.width = finalTotal + finalGap;
    }

    public Attributes getLabelAttribute() {
        return null;
    }

    @Override
    public float getAngle() {
        return 0;
    }
}
