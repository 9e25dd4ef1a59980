/*
 * Fills a horizontal band around the camera with card sprites chosen from a list of Attributes,
 * reusing a pool held by a SweepController. At least one card must be added before dealInitial,
 * which builds dealCount active sprites rightward from startX plus dealCount / 2 inactive spares.
 * Each enabled update runs refill, which reads both outer edges from the pool. It then deals
 * rightward and places leftward until each edge clears the camera's a by leftMargin or the pool
 * has none available.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.s;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Body2;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.SweepController;

import java.util.ArrayList;
import java.util.List;

public class CardSpreader implements Body2 {
   List<Attributes> cards;
   SweepController slots;
   ScrollCamera stage;
   boolean enabled;
   float rightEdge;
   float cursorX;
   float baseX;
   float cardGap;
   float spacing;
   float pullMin;
   float pullMax;
   float originX;
   float startX;
   float pullOffset;
   float leftMargin;
   int dealCount;
   int counter;
   b_2 tint;
   boolean wrapping;
   ad origin;
   int lastIndex;

   public CardSpreader(ScrollCamera stage, int startX, int baseX, float spacing, float maxPull, float gap, int dealCount, float targetX, float targetY) {
      this.stage = stage;
      this.cards = new ArrayList<>();
      this.slots = new SweepController(stage);
      // The int start seeds the right edge, the left cursor, originX and startX alike, so the
      // first dealt card begins at startX.
      this.rightEdge = this.cursorX = this.originX = this.startX = startX;
      // leftMargin is fixed here from the camera's a at construction; refill later uses it as the
      // distance to keep filled on each side of the camera.
      this.leftMargin = baseX - stage.getCameraTransform().a;
      this.baseX = baseX;
      this.dealCount = dealCount;
      this.spacing = spacing;
      this.pullMin = 0.0F;
      this.pullMax = maxPull;
      this.pullOffset = 0.0F;
      this.cardGap = gap;
      this.counter = 0;
      this.origin = new ad(targetX, targetY);
      this.enabled = true;
      this.tint = new b_2(b_2.a);
   }

   @Override
   public boolean isHidden() {
      return false;
   }

   @Override
   public ad getPosition() {
      return null;
   }

   public void dealInitial() {
      // lastIndex -1 matches no card index. wrapping is on only with two or more cards, and it
      // enables the repeat check in placeCardAtEnd.
      this.lastIndex = -1;
      if (this.cards.size() > 1) {
         this.wrapping = true;
      } else {
         this.wrapping = false;
      }

      for (int i = 0; i < this.dealCount; i++) {
         this.dealCard(true);
      }

      // spare pooled sprites, not yet in use
      for (int i = 0; i < this.dealCount / 2; i++) {
         // Spares use the first card's height and the current cursorX, and they are inserted
         // inactive at the front of slots.
         Attributes card = this.cards.get(0);
         float y = this.spacing + card.getMaximum() / 2.0F;
         BaseActor sprite = new EntitySprite(card, new ad(this.cursorX, y));
         sprite.setOrigin(this.origin);
         sprite.setTint(this.tint);
         sprite.setActive(false);
         this.slots.insertFirst(sprite);
      }
   }

   @Override
   public void setWidth(float width) {
   }

   public void setPullRange(float min, float max) {
      this.pullMin = min;
      this.pullMax = max;
   }

   public void setTint(b_2 color) {
      // Copies color into the one shared tint, then reassigns that tint to every pooled sprite.
      this.tint.a(color);

      for (int i = 0; i < this.slots.size(); i++) {
         this.slots.get(i).setTint(this.tint);
      }
   }

   @Override
   public void draw(u batch) {
      if (this.enabled) {
         for (BaseActor sprite : this.slots) {
            sprite.draw(batch);
         }
      }
   }

   @Override
   public void setPosition(com.badlogic.gdx.math.Vector2 velocity) {
   }

   public void addCard(Attributes card) {
      this.cards.add(card);
   }

   public void setAnimating(boolean animating) {
      this.slots.setForward(animating);
   }

   /**
    * Mirrors dealCard leftward. cursorX moves left by half the card's getMinimum plus pullMin plus
    * s.b(0, pullMax - pullMin), the sprite is centred there, and cursorX then moves left another
    * half card. If take returns null, the first move has already happened and lastIndex is kept.
    */
   void placeCardAtEnd() {
      int index = s.a(0, this.cards.size() - 1);
      // avoid repeating the previous card when there is a choice
      if (this.wrapping && index == this.lastIndex) {
         // Shifts by half the list. With 5 cards and a repeat at index 2, the card becomes (2 + 2)
         // % 5 = 4; with 2 cards, index 1 becomes 0.
         index = (index + this.cards.size() / 2) % this.cards.size();
      }

      Attributes card = this.cards.get(index);
      // Subtracting cardGap / 2 centres the s.b(0, cardGap) term on the base height of spacing
      // plus half the card's getMaximum.
      float y = this.spacing + card.getMaximum() / 2.0F + s.b(0.0F, this.cardGap) - this.cardGap / 2.0F;
      this.cursorX = this.cursorX
         - (card.getMinimum() / 2.0F + s.b(0.0F, this.pullMax - this.pullMin) + this.pullMin);
      BaseActor sprite = this.slots.take(true);
      if (sprite != null) {
         sprite.setAttribute(card);
         sprite.setTint(this.tint);
         sprite.setBounds(this.cursorX, y);
         sprite.setActive(true);
         this.cursorX = this.cursorX - card.getMinimum() / 2.0F;
         this.lastIndex = index;
      }
   }

   @Override
   public void setActive(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public void update(float delta) {
      if (this.enabled) {
         this.refill();
         this.slots.update(delta);
      }
   }

   @Override
   public void setBounds(float x, float y) {
   }

   public void refill() {
      // Assumes slots run left to right. The last sprite's right side sets rightEdge and the first
      // sprite's left side sets cursorX, each from the sprite's d component and width.
      if (this.slots.size() > 0) {
         float width = this.slots.get(this.slots.size() - 1).getWidth();
         this.rightEdge = this.slots.get(this.slots.size() - 1).getPosition().d + width / 2.0F;
         width = this.slots.get(0).getWidth();
         this.cursorX = this.slots.get(0).getPosition().d - width / 2.0F;
      }

      while (this.rightEdge < this.stage.getCameraTransform().a + this.leftMargin
         && this.slots.available() > 0) {
         this.dealCard(false);
      }

      while (this.cursorX > this.stage.getCameraTransform().a - this.leftMargin
         && this.slots.available() > 0) {
         this.placeCardAtEnd();
      }
   }

   public void setStartX(float x) {
      this.originX = x;
      this.cursorX = this.originX;
      this.rightEdge = this.originX;
   }

   void dealCard(boolean create) {
      int index = s.a(0, this.cards.size() - 1);
      Attributes card = this.cards.get(index);
      float y = this.spacing + card.getMaximum() / 2.0F + s.b(0.0F, this.cardGap) - this.cardGap / 2.0F;
      // Right after a reset, rightEdge equals originX, so the first card gets no gap. With originX
      // 0 and getMinimum 40, its centre is 20 and rightEdge ends at 40.
      this.rightEdge = this.rightEdge == this.originX
         ? this.rightEdge + card.getMinimum() / 2.0F
         : this.rightEdge + (card.getMinimum() / 2.0F + s.b(0.0F, this.pullMax - this.pullMin) + this.pullMin);
      if (create) {
         BaseActor sprite = new EntitySprite(card, new ad(this.rightEdge, y));
         sprite.setOrigin(this.origin);
         sprite.setTint(this.tint);
         sprite.setActive(true);
         this.slots.append(sprite);
      } else {
         BaseActor sprite = this.slots.take(false);
         // On a null sprite, rightEdge keeps the first half-card and gap, but lastIndex and the
         // second half-card are skipped.
         if (sprite == null) {
            return;
         }

         sprite.setAttribute(card);
         sprite.setTint(this.tint);
         sprite.setBounds(this.rightEdge, y);
         sprite.setActive(true);
      }

      this.lastIndex = index;
      this.rightEdge = this.rightEdge + card.getMinimum() / 2.0F;
   }

   @Override
   public void reset() {
      this.cursorX = this.originX;
      this.rightEdge = this.originX;
      this.slots.reset();
      this.dealInitial();
   }

   @Override
   public void setState(int state) {
   }

   @Override
   public boolean isAlive() {
      return this.enabled;
   }

   @Override
   public float getAngle() {
      return 0.0F;
   }

   @Override
   public boolean isGrounded() {
      return this.enabled;
   }

   @Override
   public void setHeight(float height) {
   }

   @Override
   public int getStateIndex() {
      return this.counter;
   }
}
