/*
 * Holds a position vector, a scale vector, a rotation and an int index, all created by the
 * constructor's reset. Setters and copyFrom never reassign the vector fields and instead call
 * methods on the existing instances. The vectors returned by getPosition and getScale therefore
 * stay tied to this Transform, and changes made through them change it.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.ad;

public class Transform {
   ad position;
   ad scale;
   float rotation;
   int index;

   public Transform() {
      this.reset();
   }

   private void reset() {
      this.position = new ad();
      this.scale = new ad();
      this.rotation = 0.0F;
      this.index = 0;
   }

   public ad getPosition() {
      return this.position;
   }

   public void setRotation(float rotation) {
      this.rotation = rotation;
   }

   public void setPosition(float x, float y) {
      this.position.d(x, y);
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setPosition(ad position) {
      this.setPosition(position.d, position.e);
   }

   public void copyFrom(Transform other) {
      this.position.a(other.getPosition());
      this.scale.a(other.getScale());
      this.rotation = other.getRotation();
      this.index = other.getIndex();
   }

   public ad getScale() {
      return this.scale;
   }

   public void setScale(float x, float y) {
      this.scale.d(x, y);
   }

   public void setScale(ad scale) {
      this.setScale(scale.d, scale.e);
   }

   public float getRotation() {
      return this.rotation;
   }

   public int getIndex() {
      return this.index;
   }
}
