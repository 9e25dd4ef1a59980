/*
 * Holds the steering constants and two helpers: turnLimit maps alignment to a force size, and
 * checkSpeed tests a speed against a time-scaled threshold. The COS constants are cosines of
 * angles given in radians, for example 0.1745 for 10°.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.Gdx;

public class SteeringRules
{
   public final static float TURN_LIMIT_HIGH = 3.0f;
   public final static float TURN_LIMIT_MID  = 2.5f;
   
   public final static float LOOKAHEAD_SCALE = 2.0f;
   
   public final static float TARGET_BLEND = 0.4f;
   public final static float CHECK_DISTANCE = 400f;
   public final static float MIN_TIME = 0.3f;
   public final static float MIN_DOT = 0.2f;
   public final static float SPEED_RATIO = 1.2f;
   
   public final static float MAX_TURN_RATE = 5.0f;
   
   public final static float COS_10_DEG = (float) Math.cos(0.1745329201221466);
   public final static float COS_20_DEG = (float) Math.cos(0.3490658402442932);
   public final static float COS_3_DEG  = (float) Math.cos(0.05235987901687622);
   public final static float COS_90_DEG = (float) Math.cos(1.5707963705062866);
   
   public final static float COS_20_DEG_ALT = (float) Math.cos(0.3490658402442932);
   public final static float COS_45_DEG = (float) Math.cos(0.7853981852531433);
   
   /**
    * With maxedSpeed false, dot 0.999 is above cos 3° (about 0.9986) and gives 0. Dot 0.99 lies
    * between cos 10° and cos 3° and gives 1.25, and every lower dot gives 2.5.
    */
   public static float turnLimit(float dot, boolean maxedSpeed)
   {
      if(maxedSpeed)
         return TURN_LIMIT_MID;
      else if(dot > COS_3_DEG)
         return 0;
      else if(dot > COS_10_DEG)
         return TURN_LIMIT_MID * 0.5f;
      else if(dot > COS_20_DEG)
         return TURN_LIMIT_MID;
      return TURN_LIMIT_MID;
   }
   
   // checks the speed against the default check distance and time factor
   public static boolean isSpeedSafe(float time, float speed)
   {
      return checkSpeed(time, speed, CHECK_DISTANCE, MIN_TIME * TURN_LIMIT_HIGH);
   }
   
   public static boolean checkSpeed(float time, float speed,
         float checkDist, float minTime)
   {
      // Through isSpeedSafe, minTime is 0.3 * 3 = 0.9, so time 1.2 gives disFactor 1 and velFactor
      // 400. Speed 300 then returns false, and speed 500 returns true.
      float disFactor = (time - MIN_TIME) / minTime;
      float velFactor = checkDist * disFactor;
      if(speed < velFactor)
         return false;
      Gdx.app.a_("Path Follow Rules: VelocityDistanceTurnFactor", 
            "velocity="+speed+";velFActor="+velFactor+";disFactor="+disFactor);
      return true;
   }
}
