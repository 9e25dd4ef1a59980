/*
 * Holds a speed, an int value and a delay. The constructor calls reset, so a new Counter reads
 * value -1 with zero speed and delay; delay can be set but not read here.
 */
package com.lorvolin.actor;

public class Counter {
   float speed;
   int value;
   float delay;

   public Counter() {
      this.reset();
   }

   public int getValue() {
      return this.value;
   }

   public void setSpeed(float speed) {
      this.speed = speed;
   }

   public void setSpeedAndValue(float speed, int value) {
      this.setSpeed(speed);
      this.setValue(value);
   }

   public void setValue(int value) {
      this.value = value;
   }

   public float getSpeed() {
      return this.speed;
   }

   public void setDelay(float delay) {
      this.delay = delay;
   }

   public void reset() {
      this.value = -1;
      this.delay = 0.0F;
      this.speed = 0.0F;
   }
}
