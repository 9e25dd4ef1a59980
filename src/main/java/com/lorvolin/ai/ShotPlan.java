/*
 * Plain holder pairing a shot style with a target area.
 */
package com.lorvolin.ai;

import com.lorvolin.tennis.ShotType;

public class ShotPlan
{
	 
	  public ShotType state;
  
	  public ShotTarget target;   
   
}
