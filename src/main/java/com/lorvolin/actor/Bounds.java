/*
 * Stores a rectangle as minX, minY, maxX and maxY, all zero until setMin and setMax run; randomX
 * and randomY pass each axis's min and max to s.b.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.s;
import com.lorvolin.api.Attributes;

public class Bounds {
   Attributes card;
   float minY;
   float minX;
   float maxY;
   float maxX;

   public Bounds(Attributes card) {
      this.card = card;
      this.minY = 0.0F;
      this.minX = 0.0F;
      this.maxY = 0.0F;
      this.maxX = 0.0F;
   }

   public float randomX() {
      return s.b(this.minX, this.maxX);
   }

   public void setMin(float x, float y) {
      this.minX = x;
      this.minY = y;
   }

   public float randomY() {
      return s.b(this.minY, this.maxY);
   }

   public void setMax(float x, float y) {
      this.maxY = y;
      this.maxX = x;
   }
}
