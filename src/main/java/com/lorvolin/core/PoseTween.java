/*
 * Moves a Color from a start pose toward an end pose at a fixed rate per component, then swaps the
 * two poses and runs back, repeating without end and counting each completed run in iterations. A
 * forward PingPongValue times each run: its base is the duration and its changed flag marks
 * completion.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.Color;

public class PoseTween
{
	PingPongValue progress;
	Color startPose, endPose, currentPose, swapPose;
	float deltaX, deltaY, deltaZ, deltaW;
	int iterations;
	
	public PoseTween()
	{
		deltaX = 0; deltaY = 0; deltaZ = 0; deltaW = 0;
		startPose = new Color(Color.WHITE);
		endPose = new Color(Color.WHITE);
		currentPose = new Color(Color.WHITE);
		swapPose = new Color(Color.WHITE);
		progress = new PingPongValue(0, true);
		iterations = 0;
	}
	
	public void resetCount()
	{
		iterations = 0;
	}
	
	public void setDuration(float value)
	{
		progress.base = value;
	}
	
	public void setPoses(Color start, Color end)
	{
		startPose.set(start);
	  endPose.set(end);
	}
	
	public void restart()
	{
		startTween(startPose, endPose);
	}
	
	public void startTween(Color originalPose, Color newPose)
	{	
	  startPose.set(originalPose);
	  endPose.set(newPose);
		currentPose.set(startPose);
		// setDuration must supply a non-zero duration first, because each rate divides by it; for
		// example, J going from 0 to 1 over 2 seconds rises by 0.5 per second.
		deltaX = (endPose.J - startPose.J) / progress.base;
		deltaY = (endPose.K - startPose.K) / progress.base;
		deltaZ = (endPose.L - startPose.L) / progress.base;
		deltaW = (endPose.M - startPose.M) / progress.base;
		progress.reset();
	}
	
	public void update(float dt)
	{
		progress.advance(dt);
		
		currentPose.set(	
				currentPose.J + deltaX*dt,
				currentPose.K + deltaY*dt,
				currentPose.L + deltaZ*dt,
				currentPose.M + deltaW*dt);
		
		// on completion swap start and end and run back the other way
		if (progress.changed)
		{
		  swapPose.set(startPose);
			startPose.set(endPose);
			endPose.set(swapPose);
			// restart resets currentPose to the new start, which drops any overshoot from the last
			// step, and recomputes the rates with the opposite sign.
			this.restart();
			iterations++;
		}
	}
	
	public int getIterations()
	{
	  return iterations;
	}
	
	public Color getCurrentPose()
	{
		return currentPose;
	}
	
}
