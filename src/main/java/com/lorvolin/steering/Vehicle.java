/*
 * Operations Driver calls on a steered body: reading position, velocity, radius and half width,
 * and applying force, speed, braking, coasting and turning changes.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.math.Vector3;

public interface Vehicle
{
   void applyForce(float magnitude);
       
   void setPathFollower(Driver follower);
   
   void setSpeed(float s);
   
   void setMaxSpeed(float s);
   
   Vector3 getPosition();
   
   void brake();
        
   void accelerate();
   
   void enableTurning();
   
   void coast();
   
   void disableTurning();
   
   Vector3 getVelocity();
   
   float getRadius();
   
   float getHalfWidth();
}
