/*
 * Holds the adjustable parameters that an AI player's shots are tuned by: AxisValue ranges for
 * speed, height, distance and similar factors, timing values, many style biases, and three
 * WeightNormalizer objects. The constructor calls initTuning, which creates every value and gives
 * it a range and a starting point, so every field is non-null once an instance exists. Other
 * classes read and change the public fields directly, as AiBehaviour does with endDelay,
 * rightBias, cornerBias and deepBias.
 */
package com.lorvolin.ai;

import com.lorvolin.core.AxisValue;
import com.lorvolin.core.WeightNormalizer;

public class ShotTuning
{
	
	public static final float MAX_SPEED      = 100.0f;
	public static final float MAX_HEIGHT      = 100.0f;
	
	public static final float SPEED_RATIO     = 0.75f;
	public static final float HALF_RATIO     = 0.5f;
	public static final float LOW_RATIO       = 0.9f;
	public static final float HIGH_RATIO      = 1.1f;
	
	WeightNormalizer aim;
	
	//Min and Max Per shot Parameters
	public AxisValue        speedFactor; 
	public AxisValue        heightFactor;  
	public AxisValue        distanceFactor; 
	public AxisValue        rangeFactor;
	public AxisValue        lengthFactor;
	public AxisValue        pitchFactor;
	
	//Per Shot Timing
	public AxisValue        startDelay;
	public AxisValue        endDelay;
	public AxisValue        leftBias;
	public AxisValue        rightBias;
	
	//Per Shot Style Of Play
	public AxisValue        topBias;
	public AxisValue        bottomBias;
	public AxisValue        centreBias;
	public AxisValue        edgeBias;
	public AxisValue        cornerBias;    //CornerBias
	public AxisValue        deepBias;
	public AxisValue        shortBias;
	

	public AxisValue        safeBias;
	public AxisValue        netBias;
	public AxisValue        tramlineBias;

	public AxisValue        serveBias;
	public AxisValue        returnBias;
	
	public AxisValue        lobBias;
	public AxisValue        dropBias;
	

	
   //Time to reset tuning 
   float elapsed;	

   //Target selection biases
   WeightNormalizer targetA;
   WeightNormalizer targetB;
   
 //Constructor
   public ShotTuning()
   {
   	  initTuning(); 
   }
   
   /**
    * Returns elapsed to 0, the same value a float field starts with.
    */
   public void resetElapsed()
   {
	   elapsed = 0.0f;
   }
   
   
  public void update() 
  {
  }

  
  /**
   * Builds every field from scratch, so calling it again replaces all earlier objects and any
   * changes made to them. Each AxisValue setter call here is chained, so setMin, setMax and
   * setValue apply in that order.
   */
  void initTuning()
  {
	   targetA               = new WeightNormalizer();
	   targetB               = new WeightNormalizer();
	   
	   aim                   = new WeightNormalizer();

	  //Min and Max Per shot Parameters
	   speedFactor       		     = new AxisValue();
	   heightFactor                  = new AxisValue();
	   distanceFactor                = new AxisValue();
	   rangeFactor                   = new AxisValue();
	   lengthFactor                  = new AxisValue();
	   pitchFactor                   = new AxisValue();
	
	   // heightFactor is derived from speedFactor after speedFactor is set, so it starts at 3.4 +
	   // 1.6 = 5.0 within its 0 to 10 range. The order of these two lines matters.
	   speedFactor.setMin(0f).setMax(10f).setValue(3.4f);  
	   heightFactor.setMin(0f).setMax(10f).setValue(speedFactor.getValue() + 1.6f);
	   distanceFactor.setMin(0f).setMax(100f).setValue(60f); 
	   rangeFactor.setMin(0f).setMax(100f).setValue(15f);
	   // Length and pitch use a 0 to 1 range, while distance and range use 0 to 100, so values
	   // from different groups are not on one scale.
	   lengthFactor.setMin(0f).setMax(1f).setValue(0.5f);
	   pitchFactor.setMin(0f).setMax(1f).setValue(0.5f);
	 
	 //Per shot tweaking and popularity
	   startDelay         = new AxisValue();
	   endDelay           = new AxisValue();
	   leftBias      	    = new AxisValue();
	   rightBias          = new AxisValue();
	   
	   // Every timing and bias value shares a 0 to 1 range and starts at the midpoint, 0.5.
	   // AiBehaviour's spin bands and shot chance work from these defaults; for example,
	   // cornerBias x deepBias gives 0.25.
	   startDelay.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   endDelay.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   leftBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   rightBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	
	//Per shot tuning and popularity
	   topBias          = new AxisValue();
	   bottomBias	    = new AxisValue();
	   centreBias 	    = new AxisValue();
	   edgeBias         = new AxisValue();
	   cornerBias 	    = new AxisValue();
	   deepBias         = new AxisValue(); 
	   shortBias	    = new AxisValue();
	   
	   topBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   bottomBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   centreBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   edgeBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   cornerBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   deepBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   shortBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	
	//safeBias and tramline bias and danger Bias
	   safeBias          = new AxisValue();
	   netBias	         = new AxisValue();
	   tramlineBias      = new AxisValue();
	   
	   safeBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   netBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   tramlineBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   
	   serveBias         = new AxisValue();
	   returnBias		 = new AxisValue();
	   
	   serveBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   returnBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   
	   lobBias           = new AxisValue();
	   dropBias          = new AxisValue();

	   lobBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
	   dropBias.setMin(0.0f).setMax(1.0f).setValue(0.5f);
  }
}
