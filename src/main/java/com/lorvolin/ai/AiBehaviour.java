/*
 * Chooses and plans one computer player's shots. Chained setters attach a ShotTuning and a
 * CourtDimensions, and the spin methods shift bias values by steps scaled by tuning.endDelay.
 * calculateShot or resolveShot rebuilds the plan held in a ShotPlanner and sets shotScale. The
 * spin methods, calculateShot and resolveShot all dereference tuning, so setTuning must come
 * first. Target, power, style and ball point are read back from the planner, so they reflect the
 * latest plan.
 */
package com.lorvolin.ai;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.s;
import com.lorvolin.match.Side;
import com.lorvolin.core.AxisValue;
import com.lorvolin.tennis.CourtDimensions;
import com.lorvolin.tennis.Stroke;
import com.lorvolin.tennis.Target;

public class AiBehaviour
{
	
	
	/**
	 * Band edges for the spin methods: a bias above 0.8, above 0.5 or above 0.2 each gets its own
	 * step size, and a bias of 0.2 or less is left unchanged.
	 */
	static final float HIGH_CHANCE 		=	0.8f;
	static final float LOW_CHANCE 		=	0.1f;
	static final float MID_LOW_CHANCE 	= 	0.2f;
	static final float HALF_CHANCE 		= 	0.5f;
	
	static final float SPIN_SMALL    	= 0.3f;
	static final float SPIN_MEDIUM  	= 0.3f;
	static final float SPIN_LOW    		= 0.2f;
	static final float SPIN_STRONG  	= 0.4f;
	
	static final float SPIN_MINOR  		= 0.2f;
	
	
	
	
	static final float SPEED_FACTOR_LOW      = 0.75f;
	static final float SPEED_FACTOR_HIGH     = 0.90f;
	
	static final float SCALE_UP_SMALL        = 1.1f;
	static final float SCALE_UP_LARGE        = 1.25f;
	
	
	
	
	
	ShotTuning          tuning;
	CourtDimensions     ball;
	
	//Little bits of info
	Target              stroke;        //low level shot details
	Stroke              vector;      //low level shot details
	/**
	 * Set by calculateShot or resolveShot; in calculateShot a value of exactly 1.0 means the shot
	 * passed its chance test.
	 */
	float               shotScale;
	//Holds info about timing   
	ShotPlanner         shotTimer = new ShotPlanner();         //low level shot timer only
	
	/**
	 * Gates the debug log in calculateShot; it starts true and is checked instead of the isWaiting
	 * argument.
	 */
	boolean             waiting = true;
	
	
	
	          /**
	           * Lowers tuning.rightBias by endDelay times a band factor: with endDelay 0.5, a bias
	           * of 0.9 loses 0.1, a bias of 0.6 loses 0.15 and a bias of 0.3 loses 0.1.
	           */
	          public AiBehaviour decreaseSpin()
	          {
	        	 float endDelay = tuning.endDelay.getValue();
	        	 float spinBias = tuning.rightBias.getValue();
	        	 
	        	 if(spinBias>HIGH_CHANCE)
	        	 {
	        		 tuning.rightBias.addToValue(-endDelay*SPIN_LOW);
	        	 }else if(spinBias>HALF_CHANCE)
	        	 {
	        		 tuning.rightBias.addToValue(-endDelay*SPIN_MEDIUM);
	        	 } else if(spinBias>MID_LOW_CHANCE)
	        	 {
	        		 tuning.rightBias.addToValue(-endDelay*SPIN_LOW);
	        	 }
	        	 return this;
	          }
	
	          //Set Tuning 
	          public AiBehaviour setTuning(ShotTuning tun)
	          {
	        	 this.tuning = tun; 
	        	 return this;
	          }
	          
              /**
               * Adds the same amounts as increaseSpin, but to the AxisValue passed in; the step
               * size still comes from this object's tuning.endDelay.
               */
              public AiBehaviour boostSpin(AxisValue spin)
              {
	        	  float endDelay = tuning.endDelay.getValue();
	        	  float spinBias = spin.getValue();
	        	 
	        	  if(spinBias>HIGH_CHANCE)
	        	  {
	        		  spin.addToValue(endDelay*LOW_CHANCE);  
	        	  }else if(spinBias>HALF_CHANCE)
	        	  {
	        		  spin.addToValue(endDelay*SPIN_SMALL);  
	        	  }else if(spinBias>MID_LOW_CHANCE)
	        	  {
	        		  spin.addToValue(endDelay*SPIN_STRONG);     
	        	  }
	        	  
		          return this;
	          }
	
	public AiBehaviour setBall(CourtDimensions b)
	          {
	        	 this.ball = b;
	        	 return this;
	          }

	

			//Calculate Shot
			public void calculateShot(ae oldpos, ae newpos, int playerSide, boolean isWaiting)
	          {
				//non output details, temp details?
				float dx = Math.abs(oldpos.c);
				float dy = Math.abs(oldpos.c);
				
				float shotChance = s.a(0,1);
				//Targets, only if ball is higher than net height??
				float correctShotChance=1f;
				
				// The chance comes from tuning only when the planner's 6.4 height check holds.
				// Defaults then give 0.5 x 0.5 = 0.25 while waiting and 0.125 otherwise; in every
				// other case it stays 1.
				if(shotTimer.isSafeHeight(6.4f))
				{
					correctShotChance = tuning.cornerBias.getValue()*tuning.deepBias.getValue()* (isWaiting ? 1f : 0.5f);
				}
								
				//Accuracy 
				//if not on target must be OB
				if(shotChance <= correctShotChance) 
				{
					// Passing the chance test keeps the scale at 1.0. On a failure, s.b() compared
					// with 0.5 decides whether s.b is given the pair of bounds below 1 or the pair
					// above 1.
					shotScale = 1.0f;
				}
				else if(s.b()<HALF_CHANCE)
				{
					shotScale = s.b(SPEED_FACTOR_LOW, SPEED_FACTOR_HIGH);
				}else{
					shotScale = s.b(SCALE_UP_SMALL, SCALE_UP_LARGE);
				}
				
				if(waiting)
				{
					h_2.a.a_("AIBehaviour CalculateShot", "waiting="+isWaiting+ "\n"
							+"ShotChance=" + shotChance  + "\n"
							+" correctShotChance="+ correctShotChance);
				}
		
				//Reset shot timer and recalculate (Update) one plan
				shotTimer.reset().planShot(oldpos, newpos,ball).calculatePoint(shotChance, correctShotChance);		
	          }
	
	//Resolve serve
	public void resolveShot(Side si,boolean isWaiting)
	{
		// recalculate runs before getShotRatio so that shotScale takes this serve's ratio, not the
		// previous plan's.
		shotTimer.reset().planServe(tuning,si, isWaiting).recalculate();
		shotScale = shotTimer.getShotRatio();
		
	}

	
	//Check Open Shot
	public boolean checkShotChance(float acc)
	{
		return shotTimer.isNetHeight(acc);
	}
	
	//Boost Spin
      public AiBehaviour increaseSpin()
	  {
    	  // With defaults (endDelay 0.5, rightBias 0.5) the bias is not above 0.5, so the third
    	  // band adds 0.5 x 0.4 = 0.2, leaving 0.7.
    	  float endDelay = tuning.endDelay.getValue();
          float spinBias = tuning.rightBias.getValue();
	         
	      if(spinBias>HIGH_CHANCE)
	       {
	    	   tuning.rightBias.addToValue(endDelay*LOW_CHANCE);
	       }else if(spinBias>HALF_CHANCE)
	       {
	    	   tuning.rightBias.addToValue(endDelay*SPIN_MEDIUM);
	       }else if(spinBias>MID_LOW_CHANCE)
	       {
	    	   tuning.rightBias.addToValue(endDelay*SPIN_STRONG);
	       }
	         return this;
	  }
	  //Reduce Spin
      public AiBehaviour reduceSpin(AxisValue spin)
	  {
	          // Subtracts the same band amounts as decreaseSpin, but from the AxisValue passed in.
	          float endDelay = tuning.endDelay.getValue();
	          float spinBias = spin.getValue();
	       
	          if(spinBias>HIGH_CHANCE)
	          {
	        	  spin.addToValue(-endDelay*SPIN_LOW);
	          }else if(spinBias>HALF_CHANCE)
	          {
	        	  spin.addToValue(-endDelay*SPIN_MEDIUM);
	          }else if(spinBias>MID_LOW_CHANCE)
	          {
	        	  spin.addToValue(-endDelay*SPIN_LOW);
	          }
	        	  return this;
	  }
	
	//Check accuracy
     public boolean checkChance(float acc)
	  {
		 return shotTimer.isSafeHeight(acc);
	  }
	    
	  public ShotTarget getTarget()
	  {
		  return shotTimer.getTargetArea();
	  }
	  
	  public float getShotScale()
	  {
		 return shotScale;
	  }
	  
	  public float getPower()
	  {
		  return shotTimer.getShotDelay();
	  }
	  
	  public Target getStroke()
	  {
		  return stroke;
	  }
	
	  public Stroke getVector()
	  {
		  return vector;
	  }
	  
	  public com.lorvolin.tennis.ShotType getPlayerState()
	  {
		  return shotTimer.getShotStyle();
	  }
	  
	  public com.badlogic.gdx.math.Vector2 getPosition()
	  {
		  return shotTimer.getBallPoint();
	  }
	   
}
