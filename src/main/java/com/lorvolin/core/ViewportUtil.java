/*
 * Builds an OrthographicCamera for a design resolution and, by default, widens or heightens the
 * view so that its aspect matches the window.
 */
package com.lorvolin.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class ViewportUtil
{
	public static OrthographicCamera createCamera(float developmentWidth, float developmentHeight)
	{
	  boolean attemptFit = true;
	  return createFittedCamera(developmentWidth, developmentHeight, attemptFit);
	}
  
  public static OrthographicCamera createFittedCamera(float developmentWidth, float developmentHeight, boolean attemptFit)
  {
    float screenWidth = Gdx.graphics.getWidth();
    float screenHeight = Gdx.graphics.getHeight();
    float devAspect = developmentWidth / developmentHeight;
    float
    viewWidth = developmentWidth,
    viewHeight = developmentHeight;
    
    if (attemptFit)
    {
      float windowAspect = screenWidth / screenHeight;
      
      if (windowAspect >= devAspect)
      {
        // For example, an 800 by 480 design on a 1920 by 1080 window gives a width of 1920 * 480 /
        // 1080 ≈ 853.3 and a height of 480.
        viewWidth = (screenWidth*developmentHeight) / screenHeight;
      }
      
      else
      {
        viewHeight = (screenHeight*developmentWidth) / screenWidth;
      }
    }

    /*create viewport sized to fit view area*/
    OrthographicCamera result = new OrthographicCamera(viewWidth, viewHeight);
    // x centers the design width, so extra width is split across both sides, while y puts the
    // bottom edge at 0 so any extra height goes above.
    result.position.set(developmentWidth / 2f, viewHeight/2f, 0);
    result.update();

    return result;
    
  }

}
