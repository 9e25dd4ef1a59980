/*
 * Wraps a fixed-length Slot array whose entries stay null until set, which always builds a new
 * Slot. isFaceUp and isLocked on an unset index throw NullPointerException.
 */
package com.lorvolin.actor;

import com.lorvolin.gameplay.AnimationKey;

public class SlotArray {
   int size;
   Slot[] slots;

   public SlotArray(int size) {
      this.slots = new Slot[size];
      this.size = size;
   }

   public int getSize() {
      return this.size;
   }

   public Slot get(int index) {
      return this.slots[index];
   }

   public void set(int index, AnimationKey card, float x, float y, boolean faceUp, boolean locked) {
      this.slots[index] = new Slot(card, x, y, faceUp, locked);
   }

   public boolean isFaceUp(int index) {
      return this.slots[index].isFaceUp();
   }

   public boolean isLocked(int index) {
      return this.slots[index].isLocked();
   }
}
