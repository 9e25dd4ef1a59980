package com.lorvolin.ai;

import com.lorvolin.tennis.ShotSet;
import com.lorvolin.tennis.Stroke;
import com.lorvolin.tennis.Target;

/**
 * serveSet and returnSet must be non-null before applyShot, applyShotWithWait, resetSets or
 * clearShots is called.
 */
public class ShotManager
{

	//SHOT MANAGER: Shot bias settings object and other settings object

 //Players shot  
 ShotSet serveSet;
 ShotSet returnSet;
 
 //Tuning object
 ShotTuning tuning = new ShotTuning();
 
 public ShotTuning getTuning()
 {
	 return tuning;
 }
 
 //Init Shots Per Player
 public ShotManager applyShot(Stroke data, Target target)
 {
   //Accept user data shot for each set	
   serveSet.apply(data, target);
   returnSet.apply(data, target);
   return this;
 }

 public ShotManager applyShotWithWait(Stroke data, Target target, boolean isWaiting)
 {
   //Accept user data shot for each set	
   serveSet.applyWithWait(data, target,isWaiting);
   returnSet.applyWithWait(data, target,isWaiting);
   return this;
 }
	 
 public void onShotStart(float time) 
 {
 }
 /**
  * Clears only returnSet.
  */
 public ShotManager resetSets()
 {
	 returnSet.clear();
	 return this;
 }
 
 public void onShotEnd(float time) 
	 {
	 }
 
 /**
  * Clears serveSet and then returnSet through resetSets, so both end up empty.
  */
 public ShotManager clearShots()
 {
   //Clear sets
   serveSet.clear();
   
   return resetSets();
 }

}
