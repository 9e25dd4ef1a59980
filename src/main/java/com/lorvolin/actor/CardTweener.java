/*
 * Moves a wrapped BaseActor back and forth between two points at constant velocity, and forwards
 * most Builder calls to that actor. Callers set the points with setStartPos and setEndPos and a
 * leg duration with withSpeed. They then call build to place the actor at the start and copy to
 * begin running. Each update advances the PingPongValue; when it reports a change, the leg ends
 * and clear swaps the endpoints. Movement stops once loopCount legs are done, or never when
 * loopCount is 0.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Attributes;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Builder;
import com.lorvolin.api.Context;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.PingPongValue;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

public class CardTweener implements Builder {
   BaseActor card;
   PingPongValue easing;
   ad startPos;
   ad endPos;
   ad fromPos;
   ad toPos;
   ad currentPos;
   ad velocity;
   int loopCount;
   int loopsDone;
   boolean running;
   boolean visible;
   boolean flipping;

   public CardTweener(Attributes attributes) {
      this(new EntitySprite(attributes, new ad()));
   }

   public CardTweener(BaseActor card) {
      this.setCard(card);
   }

   private void applyVelocity(float delta) {
      this.currentPos.f(this.velocity.d * delta, this.velocity.e * delta);
   }

   private void updateCard(float delta) {
      // The card's own update runs only while flipping is true; its position is set on every call
      // either way.
      if (this.flipping) {
         this.card.update(delta);
      }

      this.card.setPosition(this.currentPos.d, this.currentPos.e);
   }

   // velocity covers the distance from start to end in one easing period
   private void resetPositions() {
      // easing.base must be nonzero before copy or clear reach this, since velocity is scaled by 1
      // / easing.base, and setCard starts it at 0.
      this.currentPos.a(this.fromPos);
      this.velocity.d(this.toPos.d - this.fromPos.d, this.toPos.e - this.fromPos.e);
      this.velocity.h(1.0F / this.easing.base);
   }

   private void interpolate() {
      // Replaces currentPos with what GeometryUtil.clampToRect returns against fromPos and toPos;
      // this runs at each leg end and in snapToEnd.
      this.currentPos = GeometryUtil.clampToRect(this.currentPos, this.fromPos, this.toPos);
   }

   void setCard(BaseActor card) {
      // Replaces every vector with a new one at (1, 1) and starts stopped, visible and flipping. A
      // card given through setCard therefore loses earlier endpoints and loopCount.
      this.card = card;
      this.card.setActive(true);
      this.easing = new PingPongValue(0.0F, true);
      this.startPos = new ad(1.0F, 1.0F);
      this.endPos = new ad(1.0F, 1.0F);
      this.fromPos = new ad(1.0F, 1.0F);
      this.toPos = new ad(1.0F, 1.0F);
      this.currentPos = new ad(1.0F, 1.0F);
      this.velocity = new ad(1.0F, 1.0F);
      this.loopCount = 0;
      this.first();
      this.running = false;
      this.visible = true;
      this.flipping = true;
   }

   @Override
   public boolean isHidden() {
      return this.card.isHidden();
   }

   @Override
   public Vector2 getPosition() {
      return this.card.getPosition();
   }

   public Builder setStartPos(float x, float y) {
      // Stores the point twice: fromPos is swapped on each leg, while startPos keeps the original
      // for build.
      this.fromPos.d(x, y);
      this.startPos.a(this.fromPos);
      return this;
   }

   @Override
   public Builder withCount(int count) {
      this.loopCount = count;
      return this;
   }

   @Override
   public Builder withAttribute(Attributes attributes) {
      this.card.setAttribute(attributes);
      return this;
   }

   @Override
   public Attributes getAttribute() {
      return null;
   }

   @Override
   public Alignment getAlignment() {
      return this.card.getAlignment();
   }

   @Override
   public float getWidth() {
      return this.card.getWidth();
   }

   @Override
   public void setWidth(float width) {
      this.card.setWidth(width);
   }

   @Override
   public void setHeight(float height) {
      this.card.setHeight(height);
   }

   @Override
   public float getHeight() {
      return this.card.getHeight();
   }

   @Override
   public float getZ() {
      return this.card.getZ();
   }

   @Override
   public ShapeType getShape() {
      return this.card.getShape();
   }

   @Override
   public ObjectKind getSettings() {
      return this.card.getSettings();
   }

   @Override
   public void draw(u batch) {
      if (this.visible) {
         this.card.draw(batch);
      }
   }

   @Override
   public void setPosition(Vector2 velocity) {
      this.card.setPosition(velocity);
   }

   @Override
   public void setState(int state) {
   }

   @Override
   public void withFlag(boolean visible) {
      this.visible = visible;
   }

   @Override
   public void setBounds(float x, float y) {
      this.card.setBounds(x, y);
   }

   @Override
   public int getStateIndex() {
      return 0;
   }

   @Override
   public boolean isAlive() {
      return this.running;
   }

   @Override
   public boolean isGrounded() {
      return this.card.isGrounded();
   }

   @Override
   public boolean overlaps(l area) {
      return this.card.overlaps(area);
   }

   @Override
   public boolean contains(l area) {
      return this.card.contains(area);
   }

   @Override
   public float getAngle() {
      return this.card.getAngle();
   }

   public Builder setEndPos(float x, float y) {
      this.toPos.d(x, y);
      this.endPos.a(this.toPos);
      return this;
   }

   public Builder setFlipping(boolean flipping) {
      this.flipping = flipping;
      return this;
   }

   @Override
   public Builder withSpeed(float speed) {
      this.easing.base = speed;
      return this;
   }

   @Override
   public Builder first() {
      this.loopsDone = 0;
      return this;
   }

   @Override
   public Builder copy() {
      this.easing.reset();
      this.first();
      this.running = true;
      this.resetPositions();
      return this;
   }

   @Override
   public Builder last() {
      this.running = false;
      return this;
   }

   @Override
   public Builder reset4() {
      return this;
   }

   @Override
   public boolean isEmpty() {
      // With loopCount 2, the first leg end makes loopsDone 1 and swaps the ends. The second makes
      // it 2, so isEmpty becomes true and update stops running.
      return this.loopCount > 0 && this.loopsDone >= this.loopCount;
   }

   @Override
   public Context getParent() {
      return this.card;
   }

   // counts a finished leg and swaps start and end for the way back
   @Override
   public void clear() {
      this.loopsDone++;
      // There is no swap after the final leg, so fromPos and toPos keep the last leg's direction
      // until build restores them.
      if (!this.isEmpty()) {
         float x = this.fromPos.d;
         float y = this.fromPos.e;
         this.fromPos.a(this.toPos);
         this.toPos.d(x, y);
         this.resetPositions();
      }
   }

   @Override
   public Builder withDelay(float time) {
      // build rewinds to startPos. update then advances by time capped at one easing period, which
      // has an effect only if running is already true.
      this.build();
      this.update(time > this.easing.base ? this.easing.base : time);
      return this;
   }

   @Override
   public void setActive(boolean running) {
      this.running = running;
   }

   @Override
   public void update(float delta) {
      if (this.running) {
         this.easing.advance(delta);
         // A leg ends when easing.changed is set after advance. The position is pinned and the
         // easing reset before clear swaps direction.
         if (this.easing.changed) {
            this.interpolate();
            this.easing.reset();
            this.clear();
            if (this.isEmpty()) {
               this.running = false;
            }
         }

         // Still runs on the frame a non-final leg ends, after the position is pinned and the
         // velocity reversed.
         if (this.running) {
            this.applyVelocity(delta);
         }
         this.updateCard(delta);
      }
   }

   @Override
   public void reset() {
      this.card.reset();
   }

   @Override
   public Builder build() {
      // Copies startPos and endPos back into the working ends, undoing swaps from earlier legs,
      // and puts the card at the start without touching running.
      this.fromPos.a(this.startPos);
      this.toPos.a(this.endPos);
      this.currentPos.a(this.fromPos);
      this.card.setPosition(this.fromPos);
      return this;
   }

   public void snapToEnd() {
      // Pins currentPos and pushes it to the card with a zero delta, without changing running or
      // the loop counts.
      this.interpolate();
      this.updateCard(0.0F);
   }
}
