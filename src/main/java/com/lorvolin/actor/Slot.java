/*
 * Holds one card key with its x and y position and its face-up and locked flags. All are fixed by
 * the constructor, since this class offers getters only.
 */
package com.lorvolin.actor;

import com.lorvolin.gameplay.AnimationKey;

public class Slot {
   AnimationKey card;
   float x;
   float y;
   boolean faceUp;
   boolean locked;

   public Slot(AnimationKey card, float x, float y, boolean faceUp, boolean locked) {
      this.card = card;
      this.x = x;
      this.y = y;
      this.faceUp = faceUp;
      this.locked = locked;
   }

   public AnimationKey getCard() {
      return this.card;
   }

   public float getX() {
      return this.x;
   }

   public float getY() {
      return this.y;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public boolean isFaceUp() {
      return this.faceUp;
   }
}
