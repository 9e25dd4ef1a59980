/*
 * Draws a percentage-cropped part of its texture region and can grow or shrink that crop over
 * time. The horizontal crop runs between startY and targetX and the vertical one between startX
 * and targetY, all in percent. updateMove advances one end per axis, and clamping stops the
 * motion. updateBounds turns the percentages into the source and draw rectangles that draw uses,
 * and applyMove shifts position from basePosition, which setBounds records.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Attributes;

public class MovingCard extends EntitySprite {
   protected int drawIndexX;
   protected int drawIndexY;
   protected int drawWidth;
   protected int drawHeight;
   float scaleX;
   float scaleY;
   float baseX;
   float baseY;
   float speedX;
   int dirX;
   float speedY;
   int dirY;
   boolean moving;
   ad basePosition;
   protected p region;
   protected float targetX;
   protected float targetY;
   protected float startY;
   protected float startX;
   protected int regionX;
   protected int regionY;

   public MovingCard(Attributes attributes, ad position) {
      super(attributes, position);
      this.initialize();
   }

   private void updateMove(float delta) {
      if (this.moving) {
         // dirX 1 moves targetX and -1 moves startY; dirY 1 moves targetY and -1 moves startX. Any
         // other direction leaves that axis still.
         if (this.dirX == 1) {
            this.targetX = this.targetX + this.speedX * delta;
         } else if (this.dirX == -1) {
            this.startY = this.startY + this.speedX * delta;
         }

         if (this.dirY == 1) {
            this.targetY = this.targetY + this.speedY * delta;
         } else if (this.dirY == -1) {
            this.startX = this.startX + this.speedY * delta;
         }

         // Only targetX and startY are clamped to 0 to 100, and hitting either limit sets moving
         // to false.
         this.clampX();
         this.clampY();
         this.updateBounds();
      }
   }

   // converts the percentage ranges into the texture source rectangle and draw size
   public void updateBounds() {
      // With targetX 75, startY 25 and getSize 200, drawIndexX is 100 and regionX is getKind() +
      // 150. With scaleX 0.5 from resetSize, drawWidth is 50.
      this.drawIndexX = (int)(
         Math.abs(this.targetX - this.startY) / 100.0F * this.sprite.getSize()
      );
      this.drawIndexY = (int)(
         Math.abs(this.targetY - this.startX) / 100.0F * this.sprite.getLevel()
      );
      this.regionX = this.sprite.getKind() + (int)(this.targetX / 100.0F * this.sprite.getSize());
      this.regionY = this.sprite.getCount() + (int)(this.targetY / 100.0F * this.sprite.getLevel());
      this.drawWidth = (int)(this.scaleX * this.drawIndexX);
      this.drawHeight = (int)(this.scaleY * this.drawIndexY);
   }

   @Override
   protected void initialize() {
      this.speedX = 0.0F;
      this.speedY = 0.0F;
      this.moving = false;
      this.basePosition = new ad(0.0F, 0.0F);
      this.resetSize();
      this.region = this.sprite.getFont().q();
   }

   public void startMove(float speedX, int dirX, float speedY, int dirY) {
      this.moving = true;
      this.speedX = speedX;
      this.speedY = speedY;
      this.dirX = dirX;
      this.dirY = dirY;
   }

   public void setTargetY(int value) {
      // Writes startY, not targetY, with no clamp and no updateBounds call.
      this.startY = value;
   }

   public void setTarget(int x, int y) {
      this.targetX = x;
      this.targetY = y;
   }

   @Override
   public void draw(u batch) {
      // The crop fields come from updateBounds, so it must run after any direct change to the
      // percentages, as setY does.
      if (this.isAlive()) {
         batch.a(this.tint);
         batch.a(
            this.region,
            this.position.d - this.sprite.getMinimum() / 2.0F + this.size.d,
            this.position.e - this.sprite.getMaximum() / 2.0F + this.size.e,
            this.translation.d,
            this.translation.e,
            this.drawWidth,
            this.drawHeight,
            this.scale.d,
            this.scale.e,
            this.rotation,
            this.regionX,
            this.regionY,
            this.drawIndexX,
            this.drawIndexY,
            false,
            false
         );
         batch.a(b_2.a);
      }
   }

   void clampX() {
      if (this.targetX > 100.0F) {
         this.targetX = 100.0F;
         this.moving = false;
      }

      if (this.targetX < 0.0F) {
         this.targetX = 0.0F;
         this.moving = false;
      }
   }

   void clampY() {
      if (this.startY > 100.0F) {
         this.startY = 100.0F;
         this.moving = false;
      }

      if (this.startY < 0.0F) {
         this.startY = 0.0F;
         this.moving = false;
      }
   }

   @Override
   public void update(float delta) {
      if (this.isAlive()) {
         super.update(delta);
         this.updateMove(delta);
         this.applyMove(this.dirX, this.dirY);
      }
   }

   @Override
   public void setBounds(float x, float y) {
      // basePosition keeps this placement so that applyMove offsets from it rather than from an
      // already shifted position.
      super.setBounds(x, y);
      this.basePosition.d(x, y);
   }

   public void setStartPosition(int x, int y) {
      super.setTextureSize(x, y);
      this.baseX = this.getTranslation().d;
      this.baseY = this.getTranslation().e;
   }

   public void setOffset(int x, int y) {
      // x goes to startY and y to startX, the fields updateBounds pairs with targetX and targetY.
      this.startY = x;
      this.startX = y;
   }

   public void resetSize() {
      super.setSize2(this.sprite.getMinimum(), this.sprite.getMaximum());
      // scaleX and scaleY give on-screen size per source unit for updateBounds; a getSize or
      // getLevel of zero would divide by zero.
      this.scaleX = this.sprite.getMinimum() / this.sprite.getSize();
      this.scaleY = this.sprite.getMaximum() / this.sprite.getLevel();
   }

   public void applyMove(int dirX, int dirY) {
      if (dirX == 1) {
         // targetX 50 with a width of 60 puts position 30 past basePosition's d.
         this.position.d = this.basePosition.d + this.targetX / 100.0F * this.getWidth();
      }

      if (dirY == -1) {
         // Uses 100 minus startX, so startX 30 with a height of 80 adds 56 to basePosition's e.
         this.position.e = this.basePosition.e + (100.0F - this.startX) / 100.0F * this.getHeight();
      }
   }

   public void shiftY(float amount) {
      this.startY += amount;
      this.setY(this.startY);
   }

   public void setY(float value) {
      this.startY = value;
      this.clampY();
      this.updateBounds();
   }
}
