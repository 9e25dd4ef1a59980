/*
 * Combines a main sprite, optional pressed, hover and alternate sprites, and two text labels
 * sharing one font into an element that can be drawn, animated and hit-tested. Placement flows
 * through setBounds or setPosition into applyOrigin, which puts every sprite at the stored origin
 * and each label at the origin plus its own offset. draw picks one sprite from the pressed,
 * hovered and alternate flags, and drawOverlay then draws the labels. Hit tests pass only after
 * setEnabled(true), and pointer-specific tests also need the pointer registered through setSlot2
 * since the last trigger(). Circle tests rely on the radius that setSize computes.
 */
package com.lorvolin.actor3;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.api.Actor;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.api.Finder;
import com.lorvolin.core.KeyframeTrack;
import com.lorvolin.core.RandomTween;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

import java.util.ArrayList;
import java.util.List;

public class Widget implements Actor, Finder {
   /**
    * Squared distance from the last circle-tested point to the sprite centre, reported by
    * getRange; rectangle tests leave it unchanged.
    */
   protected float distanceSquared;
   /**
    * Optional state sprites, null until their set...Texture call; draw falls back to mainSprite
    * when the chosen one is null.
    */
   EntitySprite pressedSprite;
   EntitySprite hoverSprite;
   EntitySprite disabledSprite;
   /**
    * Caller value stored by setUserData and returned unchanged by getUserData.
    */
   Object userData;
   /**
    * Base position from setBounds; sprites are placed exactly here and labels add their own
    * offsets to it.
    */
   float originX;
   float originY;
   /**
    * Primary label offset from the origin, applied in applyOrigin.
    */
   float labelOffsetX;
   float labelOffsetY;
   float secondaryOffsetX;
   float secondaryOffsetY;
   /**
    * Stored by setState and returned by getStateIndex; nothing else in this class reads it.
    */
   int layer;
   /**
    * Zero until setSize runs, so circle hit tests miss before then, since a squared distance is
    * never below zero.
    */
   protected float hitRadiusSquared;
   /**
    * The primary label drives getText, getLabelWidth, setAnchor, alignLabel and grow; the
    * secondary shares font, colour and wrap width but has its own text and offset.
    */
   TextLabel primaryLabel;
   TextLabel secondaryLabel;
   FontType fontType;
   EntitySprite mainSprite;
   /**
    * Pointer ids accepted by containsPointer; setSlot2 keeps them free of duplicates and trigger
    * empties the list.
    */
   protected List<Integer> pointers;
   /**
    * Gates every hit test; changed only by setEnabled and also reported by isReady.
    */
   protected boolean active;
   boolean pressed;
   boolean hovered;
   /**
    * Selects disabledSprite in draw, but only when neither the pressed nor the hovered case
    * applies.
    */
   boolean alternate;
   ColliderShape hitMode;
   /**
    * Scale animation; update advances it only while it reports ready, which setWaveEffect
    * arranges.
    */
   RandomTween animation;
   /**
    * Applied after the animation in update, so while it runs its value replaces the animation's
    * scale for that frame.
    */
   KeyframeTrack effect;

   /**
    * Uses FREETYPE as the font type.
    */
   public Widget(int fontSize, Attributes attributes, FontAssetManager fontSource, String fontName) {
      this(fontSize, attributes, fontSource, fontName, FontType.FREETYPE);
   }

   public Widget(int fontSize, Attributes attributes, FontAssetManager fontSource, String fontName, FontType fontType) {
      this.primaryLabel = new TextLabel(fontSize);
      this.secondaryLabel = new TextLabel(fontSize);
      this.fontType = fontType;
      // Both labels load the same font, so they differ only in text, position and what is set on
      // them later.
      this.primaryLabel.loadFont(fontSource, fontName, this.fontType);
      this.secondaryLabel.loadFont(fontSource, fontName, this.fontType);
      this.mainSprite = new EntitySprite(attributes, new ad());
      this.pointers = new ArrayList();
      // Must come after the list is created, since trigger clears it; here it just leaves the new
      // list empty.
      this.trigger();
      this.active = false;
      this.pressed = false;
      this.hovered = false;
      this.alternate = false;
      // Rectangle hit testing stays in force until setHitMode changes it.
      this.hitMode = ColliderShape.BOUNDINGRECT;
      this.animation = new RandomTween();
      this.effect = new KeyframeTrack();
   }

   public EntitySprite getMainSprite() {
      return this.mainSprite;
   }

   @Override
   public void release() {
   }

   public float getLabelWidth() {
      return this.primaryLabel.getWidth();
   }

   @Override
   public boolean isHidden() {
      return false;
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public ad getOrigin() {
      return null;
   }

   @Override
   public Vector2 getPosition() {
      return this.mainSprite.getPosition();
   }

   @Override
   public Alignment getAlignment() {
      return null;
   }

   /**
    * Applies the same three components to both labels so their colouring stays matched.
    */
   public Widget setCoords(float red, float green, float blue) {
      this.primaryLabel.setColor(red, green, blue);
      this.secondaryLabel.setColor(red, green, blue);
      return this;
   }

   /**
    * Replaces any earlier animation with a fresh one built from the arguments and marked ready, so
    * update keeps advancing it. The first value is applied right away, through setScale, to
    * mainSprite and pressedSprite, instead of waiting for the next update.
    */
   public Widget setWaveEffect(float jitter, float min, float max, float duration) {
      this.animation = new RandomTween();
      this.animation
         .setMax(max)
         .setMin(min)
         .setDuration(duration)
         .setJitter(jitter)
         .setReady(true)
         .randomizeValue()
         .retarget();
      this.setScale(this.animation.getValue());
      return this;
   }

   public Widget setColor(b_2 color) {
      this.mainSprite.setTint(color);
      return this;
   }

   public Widget setTexture(Attributes attributes) {
      this.mainSprite.setAttribute(attributes);
      return this;
   }

   public Widget setAnchor(Alignment alignment) {
      this.primaryLabel.setAlignment(alignment);
      return this;
   }

   public Widget setUserData(Object userData) {
      this.userData = userData;
      return this;
   }

   public Widget setText(String text) {
      this.primaryLabel.setText(text);
      return this;
   }

   @Override
   public void setWidth(float value) {
   }

   @Override
   public void moveTo(float x, float y, boolean flag) {
   }

   /**
    * Only one sprite is drawn per call; the labels are drawn separately by drawOverlay.
    */
   @Override
   public void draw(u batch) {
      // The first state that is set and has its own sprite wins; otherwise the main sprite is drawn.
      Object sprite = this.mainSprite;
      if (this.pressed && this.pressedSprite != null) {
         sprite = this.pressedSprite;
      } else if (this.hovered && this.hoverSprite != null) {
         sprite = this.hoverSprite;
      } else if (this.alternate && this.disabledSprite != null) {
         sprite = this.disabledSprite;
      }

      ((EntitySprite)sprite).draw(batch);
   }

   @Override
   public void setPosition(Vector2 position) {
      // Passes the vector's d and e components as x and y to setBounds, so labels and every sprite
      // move together.
      this.setBounds(position.d, position.e);
   }

   @Override
   public void attachTo(Element element, Alignment alignment, float value) {
   }

   public void setHitMode(ColliderShape hitMode) {
      this.hitMode = hitMode;
   }

   public void setSelected(boolean selected) {
   }

   @Override
   public boolean contains(float x, float y) {
      return this.containsPointer(x, y, -1);
   }

   /**
    * A pointer of -1 skips the pointer check, which is what contains(x, y) uses. Any other id must
    * have been registered with setSlot2 since the last trigger(). Hit modes other than circle
    * and rect always miss.
    */
   public boolean containsPointer(float x, float y, int pointer) {
      // A disabled widget misses before any geometry is computed, leaving distanceSquared at its
      // old value.
      if (!this.active) {
         return false;
      } else if (pointer != -1 && !this.pointers.contains(pointer)) {
         return false;
      } else {
         if (this.hitMode == ColliderShape.BOUNDINGCIRCLE) {
            // Compares against the squared radius computed in setSize.
            float centerX = this.mainSprite.getPosition().d + this.mainSprite.getOffset().d;
            float centerY = this.mainSprite.getPosition().e + this.mainSprite.getOffset().e;
            float dx = centerX - x;
            float dy = centerY - y;
            // Kept for getRange. The comparison is strict, so a point exactly on the radius
            // misses.
            this.distanceSquared = dx * dx + dy * dy;
            if (this.distanceSquared < this.hitRadiusSquared) {
               return true;
            }
         } else if (this.hitMode == ColliderShape.BOUNDINGRECT) {
            // The rectangle is centred on position plus offset and sized by the scaled width and
            // height, with edges counting as inside. A 100 by 40 sprite at scale 1 centred at
            // (200, 100) accepts x from 150 to 250 and y from 80 to 120.
            float height = this.mainSprite.getHeight() * this.mainSprite.getScale().e;
            float width = this.mainSprite.getWidth() * this.mainSprite.getScale().d;
            float centerY = this.mainSprite.getPosition().e + this.mainSprite.getOffset().e;
            float bottom = this.mainSprite.getPosition().e + this.mainSprite.getOffset().e - height / 2.0F;
            float centerX = this.mainSprite.getPosition().d + this.mainSprite.getOffset().d;
            float right = this.mainSprite.getPosition().d + this.mainSprite.getOffset().d + width / 2.0F;
            if (x >= centerX - width / 2.0F && x <= right && y >= bottom && y <= centerY + height / 2.0F) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public boolean contains(l camera) {
      return false;
   }

   /**
    * Reads J, K and L from the colour and passes them to setCoords in that order.
    */
   public Widget setCoordsFromColor(b_2 color) {
      this.setCoords(color.J, color.K, color.L);
      return this;
   }

   /**
    * The new sprite keeps its own starting position and scale until the next applyOrigin call
    * places it and the next setSize sizes it; the same holds for the hover and disabled setters.
    */
   public Widget setPressedTexture(Attributes attributes) {
      this.pressedSprite = new EntitySprite(attributes, new ad());
      return this;
   }

   public Widget setSecondaryText(String text) {
      this.secondaryLabel.setText(text);
      return this;
   }

   /**
    * The animation runs first and the effect second, so when both are active the effect's value
    * wins for this frame. Only mainSprite is rescaled here, while setScale also scales
    * pressedSprite.
    */
   @Override
   public void update(float delta) {
      if (this.animation.isReady()) {
         this.animation.update(delta);
         if (this.mainSprite != null) {
            this.mainSprite.setScale(this.animation.getValue());
         }
      }

      if (this.effect.isRunning()) {
         this.effect.update(delta);
         if (this.mainSprite != null) {
            this.mainSprite.setScale(this.effect.getValue());
         }
      }
   }

   @Override
   public boolean overlaps(l camera) {
      return false;
   }

   /**
    * The primary label is drawn first and the secondary second, so the secondary ends up on top
    * where they overlap.
    */
   @Override
   public void drawOverlay(u batch) {
      this.primaryLabel.draw(batch);
      if (this.secondaryLabel != null) {
         this.secondaryLabel.draw(batch);
      }
   }

   @Override
   public void setActive(boolean active) {
   }

   /**
    * Stores the origin and then re-runs applyOrigin, so labels and sprites follow at once.
    */
   @Override
   public void setBounds(float x, float y) {
      this.originX = x;
      this.originY = y;
      this.applyOrigin();
   }

   /**
    * Scales only mainSprite and pressedSprite; hoverSprite and disabledSprite keep their current
    * scale.
    */
   public Widget setScale(float scale) {
      if (this.mainSprite != null) {
         this.mainSprite.setScale(scale);
      }

      if (this.pressedSprite != null) {
         this.pressedSprite.setScale(scale);
      }

      return this;
   }

   public Widget setHoverTexture(Attributes attributes) {
      this.hoverSprite = new EntitySprite(attributes, new ad());
      return this;
   }

   public Widget setHovered(boolean hovered) {
      this.hovered = hovered;
      return this;
   }

   /**
    * Offsets are relative to the origin, so they carry over to later moves; applyOrigin re-places
    * everything immediately.
    */
   public void setLabelOffset(float offsetX, float offsetY) {
      this.labelOffsetX = offsetX;
      this.labelOffsetY = offsetY;
      this.applyOrigin();
   }

   /**
    * Pointer-aware form of the test, while contains(x, y) passes -1 to skip the pointer check.
    */
   @Override
   public boolean hitTest(float x, float y, int pointer) {
      return this.containsPointer(x, y, pointer);
   }

   /**
    * Gives both labels the same wrap width.
    */
   public Widget setLabelScale(float width) {
      if (this.primaryLabel != null) {
         this.primaryLabel.setWrapWidth(width);
      }

      if (this.secondaryLabel != null) {
         this.secondaryLabel.setWrapWidth(width);
      }

      return this;
   }

   public Widget setDisabledTexture(Attributes attributes) {
      this.disabledSprite = new EntitySprite(attributes, new ad());
      return this;
   }

   public void setSecondaryOffset(float offsetX, float offsetY) {
      this.secondaryOffsetX = offsetX;
      this.secondaryOffsetY = offsetY;
      this.applyOrigin();
   }

   /**
    * The only setter of active, so every hit test misses until this is called with true.
    */
   @Override
   public void setEnabled(boolean enabled) {
      this.active = enabled;
   }

   @Override
   public void setRows(int rows) {
   }

   @Override
   public void reset() {
   }

   public Widget setSecondaryScale(float value) {
      if (this.primaryLabel != null) {
         this.primaryLabel.setX(value);
      }

      if (this.secondaryLabel != null) {
         this.secondaryLabel.setX(value);
      }

      return this;
   }

   public Widget setPressed(boolean pressed) {
      this.pressed = pressed;
      return this;
   }

   public String getText() {
      return this.primaryLabel.getText();
   }

   /**
    * Derives per-axis scales by dividing the target size by the model's getMinimum and getMaximum
    * values. The pressed and hover sprites reuse the main sprite's factors, while the disabled
    * sprite gets factors from its own model. A model returning 50 and 20 with a target of 200 by
    * 40 gives scales 4 and 2. Both labels then wrap at the width, and the circle hit radius is
    * recomputed.
    */
   public void setSize(float width, float height) {
      float scaleX = width / this.mainSprite.getModel().getMinimum();
      float scaleY = height / this.mainSprite.getModel().getMaximum();
      this.mainSprite.setScale(scaleX, scaleY);
      if (this.pressedSprite != null) {
         this.pressedSprite.setScale(scaleX, scaleY);
      }

      if (this.hoverSprite != null) {
         this.hoverSprite.setScale(scaleX, scaleY);
      }

      if (this.disabledSprite != null) {
         scaleX = width / this.disabledSprite.getModel().getMinimum();
         scaleY = height / this.disabledSprite.getModel().getMaximum();
         this.disabledSprite.setScale(scaleX, scaleY);
      }

      this.primaryLabel.setWrapWidth(width);
      if (this.secondaryLabel != null) {
         this.secondaryLabel.setWrapWidth(width);
      }

      // Squared half-diagonal of the scaled sprite, used by the circle hit test.
      this.hitRadiusSquared = this.mainSprite.getScaledHeight() / 2.0F * this.mainSprite.getScaledHeight() / 2.0F
         + this.mainSprite.getScaledWidth() / 2.0F * this.mainSprite.getScaledWidth() / 2.0F;
   }

   @Override
   public void setState(int state) {
      this.layer = state;
   }

   @Override
   public void setVelocity(float velocityX, float velocityY) {
   }

   /**
    * Adds the pointer once; a repeated registration changes nothing.
    */
   @Override
   public void setSlot2(int pointer) {
      if (!this.pointers.contains(pointer)) {
         this.pointers.add(pointer);
      }
   }

   @Override
   public boolean isAlive() {
      return true;
   }

   /**
    * Sizes the widget to the primary label plus padding on each side. A 120 by 30 label with
    * padding 10 and 5 makes setSize receive 140 by 40.
    */
   public void grow(float paddingX, float paddingY) {
      this.setSize(this.primaryLabel.getWidth() + paddingX * 2.0F, this.primaryLabel.getHeight() + paddingY * 2.0F);
   }

   @Override
   public boolean isGrounded() {
      return true;
   }

   @Override
   public int getStateIndex() {
      return this.layer;
   }

   @Override
   public Attributes getAttribute() {
      return null;
   }

   @Override
   public void setSpeed(float speed) {
   }

   @Override
   public float getWidth() {
      return this.mainSprite.getWidth();
   }

   @Override
   public void setHeight(float height) {
   }

   @Override
   public float getHeight() {
      return this.mainSprite.getHeight();
   }

   @Override
   public float getZ() {
      return 0.0F;
   }

   @Override
   public ShapeType getShape() {
      return null;
   }

   @Override
   public ObjectKind getSettings() {
      return null;
   }

   @Override
   public boolean isArmed() {
      return false;
   }

   /**
    * Reports the enabled flag, not the animation's readiness.
    */
   @Override
   public boolean isReady() {
      return this.active;
   }

   /**
    * This clears every registered pointer, so pointer-specific hit tests miss until setSlot2 is
    * called again.
    */
   @Override
   public void trigger() {
      this.pointers.clear();
   }

   /**
    * Returns the squared distance left by the last circle hit test, or 0 if none has run.
    */
   @Override
   public float getRange() {
      return this.distanceSquared;
   }

   public boolean isPressed() {
      return this.pressed;
   }

   @Override
   public float getAngle() {
      return 0.0F;
   }

   public KeyframeTrack getEffect() {
      return this.effect;
   }

   public Widget clearAlternate() {
      this.alternate = false;
      return this;
   }

   public Widget toggleAlternate() {
      // XOR with true flips the flag on each call.
      this.alternate ^= true;
      return this;
   }

   /**
    * Overwrites mainSprite's offset on each call, so a non-left alignment clears an earlier shift.
    * Hit tests add this offset to the position, so the hit area moves with the sprite.
    */
   public void alignLabel() {
      // Left-aligned labels shift the sprite right by half the label width.
      float offsetX = 0.0F;
      if (this.primaryLabel.getAlignment() == Alignment.Left
         || this.primaryLabel.getAlignment() == Alignment.BottomLeft
         || this.primaryLabel.getAlignment() == Alignment.TopLeft) {
         offsetX = this.primaryLabel.getWidth() / 2.0F;
      }

      this.mainSprite.setOffset(offsetX, 0.0F);
   }

   /**
    * Each sprite shares the origin, while each label adds its own offset. State sprites that are
    * still null are skipped and get placed by the first call after they are created.
    */
   void applyOrigin() {
      this.primaryLabel.setPosition(this.originX + this.labelOffsetX, this.originY + this.labelOffsetY);
      this.secondaryLabel.setPosition(this.originX + this.secondaryOffsetX, this.originY + this.secondaryOffsetY);
      this.mainSprite.setPosition(this.originX, this.originY);
      if (this.pressedSprite != null) {
         this.pressedSprite.setPosition(this.originX, this.originY);
      }

      if (this.hoverSprite != null) {
         this.hoverSprite.setPosition(this.originX, this.originY);
      }

      if (this.disabledSprite != null) {
         this.disabledSprite.setPosition(this.originX, this.originY);
      }
   }

   public Object getUserData() {
      return this.userData;
   }
}
