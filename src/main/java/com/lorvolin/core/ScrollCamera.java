/*
 * Moves the camera after an Element target plus a fixed offset, with smoothing as the fraction of
 * each gap that is covered. update hands camera.a a blend between a fixed origin and the target,
 * refreshes cameraPosition from the target, then applies any shake. updatePosition instead passes
 * camera.b a fraction of the gap along the axes lockEdge allows, within the bounds, and records
 * the direction of that step. setCameraPosition and lerpTo place the camera directly through
 * syncCamera.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.s;
import com.lorvolin.api.Element;
import com.lorvolin.model.SideSelection;

public class ScrollCamera
{
	static float EPSILON = 0.0001f;
	float shakeY;
	float shakeX;
	boolean shaking;
	boolean dirty;
	l camera;
	/**
	 * Selects which axes updatePosition may move: LEFT or RIGHT horizontal only, TOP or BOTTOM
	 * vertical only, ALL both, NONE neither.
	 */
	SideSelection lockEdge;
	SideSelection direction;
	SideSelection previousDirection;
	float maxY;
	float minY;
	float maxX;
	float minX;
	Element target;
	ad origin;
	float cameraX;
	float cameraY;
	float anchorX;
	float anchorY;
	ad offset;
	ad cameraPosition;
	ad smoothedPosition;
	ad targetPosition;
	float smoothing;
	PingPongValue shake;
	
	public ScrollCamera(l camera, SideSelection lockEdge,  float cx, float cy, float ox, float oy, float smoothing)
	{
		this.camera = camera;
		this.lockEdge = lockEdge;
		this.direction = SideSelection.NONE;
		this.previousDirection = SideSelection.NONE;
		this.origin = new ad(cx, cy);
		this.cameraX = camera.a.a;
		this.cameraY = camera.a.b;
		this.anchorX = cameraX;
		this.anchorY = cameraY;
		this.offset = new ad(ox, oy);
		
		this.cameraPosition = new ad(this.origin);
		this.smoothedPosition = new ad(this.cameraPosition);
		this.targetPosition = new ad(this.cameraX, this.cameraY);
		
		this.smoothing = smoothing;
		shake = new PingPongValue(0, true); 
	}	
	
	
	private void applyShake(float dt)
	{
		if (shaking)
		{
			this.shake.advance(dt);

			// Inverts the shake effect.
			this.shakeX = -this.shakeX;
			this.shakeY = -this.shakeY;

			this.camera.b(this.shakeX, this.shakeY);
			this.camera.a();

			if (this.shake.changed)
				stopShake();
		}		
	}
	
	private void updateCameraPosition()
	{
		if (target != null)
			this.cameraPosition.d(target.getPosition().d + offset.d, target.getPosition().e + offset.e);
	}
	
	private void followTarget()
	{
		if (target != null)
		{
			this.targetPosition.d(target.getPosition().d + offset.d, target.getPosition().e + offset.e);

			// Works by adding a fraction of the distance from the origin to the target.
			this.smoothedPosition.d = this.origin.d + (targetPosition.d - origin.d) * this.smoothing;
			this.smoothedPosition.e = this.origin.e + (targetPosition.e - origin.e) * this.smoothing;

			// Enforces vertical bounds.
			if (this.maxY != this.minY)
			{
				// Equal minY and maxY, including both at their default of zero, switch the clamp
				// off; only the vertical value is clamped here.
				if (this.smoothedPosition.e < this.minY)
					this.smoothedPosition.e = this.minY;
				else if (this.smoothedPosition.e > this.maxY)
					this.smoothedPosition.e = this.maxY;
			}
			
			camera.a.a(this.smoothedPosition.d, this.smoothedPosition.e, 0);
			camera.a();	
		}		
	}
	
	public float getSmoothing()
	{
		return this.smoothing;
	}
	
	public void setShakeDuration(float duration)
	{
		this.shake.base = duration;
	}
	
	
	void updateDirection(float dx, float dy)
	{
		// Saved before any branch so hasDirectionChanged compares the last two calls; with dx near
		// zero and dy exactly zero no branch matches and direction stays.
		this.previousDirection = direction;
		
		if (dx > 0)
		{
			if (this.nearlyEqual(dy, 0))
			{
				this.direction = SideSelection.RIGHT;
			}
			else if (dy > 0)
			{
				this.direction = SideSelection.TOPRIGHT;
			}
			else if (dy < 0)
			{
				this.direction = SideSelection.BOTTOMRIGHT;
			}
		}
		else if (dx < 0)
		{
			if (this.nearlyEqual(dy, 0))
			{
				this.direction = SideSelection.LEFT;
			}
			else if (dy > 0)
			{
				this.direction = SideSelection.TOPLEFT;
			}
			else if (dy < 0)
			{
				this.direction = SideSelection.BOTTOMLEFT;
			}
		}
		else if (this.nearlyEqual(dx, 0))
		{
			if (dy > 0)
			{
				this.direction = SideSelection.TOP;
			}
			else if (dy < 0)
			{
				this.direction = SideSelection.BOTTOM;
			}
		}
	}
	
	/**
	 * Arguments come in the order maxY, minY, maxX, minX; only the b field of camera.a is clamped
	 * now, and if minY exceeds maxY the later check leaves it at maxY.
	 */
	public void setBounds(float maxY, float minY, float maxX, float minX)
	{
		this.maxY = maxY;
		this.minY = minY;
		this.maxX = maxX;
		this.minX = minX;
		
		// force update to known valid value
		if (this.camera.a.b < this.minY)
			this.camera.a.b = this.minY;
		
		if (this.camera.a.b > this.maxY)
			this.camera.a.b = this.maxY;
	}
	
	public void setTarget(Element target)
	{
		this.target = target;
		this.dirty = true;
	}
	
	public float getCameraX()
	{
		return this.cameraX;
	}
	
	public void update(float dt)
	{
		// Shake runs last, after the camera has been placed for this frame.
		this.followTarget();
		this.updateCameraPosition();
		this.applyShake(dt);
	}
	
	public void setCameraPosition(float x, float y)
	{
		this.cameraX = x;
		this.cameraY = y;
		// The anchor moves too, so later lerpTo calls blend from this point.
		this.anchorX = x;
		this.anchorY = y;
		this.syncCamera();
	}
	
	public void setFocus(Element entity)
	{
		this.target = entity;
		this.dirty = true;
	}
	
	public float getCameraY()
	{
		return this.cameraY;
	}
	
	public void lerpTo(float cameraX, float cameraY)
	{
		// Blends from the anchor, which this does not move, so repeated calls with the same
		// argument give the same result: anchor 0, argument 200 and smoothing 0.5 give 100.
		this.cameraX = this.anchorX + (cameraX - this.anchorX) * this.smoothing;
		this.cameraY = this.anchorY + (cameraY - this.anchorY) * this.smoothing;
		this.syncCamera();
	}
	
	public void startShake() 
	{
		this.shaking = true;
		this.shake.reset();
		this.shakeX = s.b(-3, 6) + -3;
		this.shakeY = s.b(-3, 6) + -3;
	}

	boolean nearlyEqual(float a, float b)
	{
		return Math.abs(a - b) < EPSILON;
	}
	
	public void stopShake()
	{
		this.shaking = false;
	}
	
	public Element getTarget()
	{
		return this.target;
	}
	
	public SideSelection getDirection()
	{
		return this.direction;
	}
	
	public boolean hasDirectionChanged()
	{
		return this.direction != this.previousDirection;
	}
	
	public Matrix4 getProjection()
	{
		return this.camera.f;
	}
	
	public void syncCamera()
	{
		camera.a.a(this.cameraX, this.cameraY, 0);
		camera.a();
		
		this.cameraPosition.d(this.cameraX, this.cameraY);
		
		if (this.target != null)
			this.dirty = true;
		
		// Both directions are reset so hasDirectionChanged reads false until the next applied
		// step.
		this.direction = SideSelection.NONE;
		this.previousDirection = SideSelection.NONE;
		// With a target set this overwrites cameraPosition with target plus offset, so the copy
		// above stays only without a target.
		this.updateCameraPosition();
	}
	
	public l getCamera()
	{
		return this.camera;
	}
	
	public ae getCameraTransform()
	{
		return this.camera.a;
	}
	
	public float getUnscaledX()
	{
		return this.camera.a.a / this.smoothing;
	}
	
	public float getRawX()
	{
		return this.camera.a.a;
	}
	
	public void clearDirty()
	{
		this.dirty = false;
	}
	
	public void markDirty()
	{
		this.dirty = true;		
	}
	
	public void updatePosition()
	{
		if (target != null)
		{
			this.targetPosition.d(target.getPosition().d + offset.d, target.getPosition().e + offset.e);

		    float dx = 0;
	        float dy = 0;
	        
			// This code moves the camera
	        switch (this.lockEdge)
	        {
		        // LEFT falls through to RIGHT and BOTTOM to TOP, so each pair shares one axis; a
		        // gap within EPSILON stays zero, otherwise target 110, camera 100 and smoothing
		        // 0.1 give a step of 1.
		        case LEFT:

		        case RIGHT:
	        	
		        	if (!nearlyEqual(this.targetPosition.d, this.cameraPosition.d))
		        	{
		        		dx = (this.targetPosition.d - this.cameraPosition.d) * this.smoothing;
		        	}
		        	
		        	break;
		        	
		        case BOTTOM:
		        	
		        case TOP:
	        	
		        	if (!nearlyEqual(this.targetPosition.e, this.cameraPosition.e))
		        	{
		        		dy = (this.targetPosition.e - this.cameraPosition.e) * this.smoothing;
		        	}
		        	
		        	break;	        	
	        	
		        case ALL:

		        	if (!nearlyEqual(this.targetPosition.d, this.cameraPosition.d))
		        	{
		        		dx = (this.targetPosition.d - this.cameraPosition.d) * this.smoothing;
		        	}
	        	
		        	if (!nearlyEqual(this.targetPosition.e, this.cameraPosition.e))
		        	{
		        		dy = (this.targetPosition.e - this.cameraPosition.e) * this.smoothing;
		        	}
		        	
		        	break;
		        	
		        case NONE:
		        default:
		        	break;		        	
	        }
	        

			// With distinct horizontal bounds, a target at or beyond either one stops horizontal
			// movement rather than pulling the camera back.
			if (this.maxX != this.minX)
			{
		        if (this.targetPosition.d >= this.maxX 
		        || this.targetPosition.d <= this.minX)
		        {
		        	dx = 0;
		        }
			}        

			// These rules run after the switch, so they can set dy even when lockEdge allows only
			// horizontal movement, and later rules override earlier ones; minY 0, camera 5, target
			// -10 and smoothing 0.5 give -2.5.
			if (this.maxY != this.minY)
			{
				if (this.targetPosition.e <= this.minY)
				{
					if (this.cameraPosition.e <= this.minY)
					{
						// Already at correct position, zero out dy
						dy = 0;
					}
					else
					{
						// just reached the bound, go back to the bound
						dy = (this.minY - this.cameraPosition.e) * this.smoothing;
					}
				}

				// Leaving the lower bound, the step is measured from minY rather than from the
				// camera.
				if ((this.cameraPosition.e <= this.minY) && (this.targetPosition.e > this.minY))
					dy = (this.targetPosition.e - this.minY) * this.smoothing;

				if (this.targetPosition.e >= this.maxY)
				{
					if (this.cameraPosition.e >= this.maxY)
						// Already at correct position, zero out dy.
						dy = 0;
					else
						// just reached the bound, go back to the bound
						dy = (this.maxY - this.cameraPosition.e) * this.smoothing;
				}

				if ((this.cameraPosition.e >= this.maxY) && (this.targetPosition.e < this.maxY))
					dy = (this.targetPosition.e - this.maxY) * this.smoothing;
			}
		
			
			// The step is applied and the direction recorded only when dirty and not shaking;
			// dirty is not cleared here, so it stays set until clearDirty.
			if ((this.dirty) && !this.shaking)
			{		
				this.updateDirection(dx, dy);
				camera.b(dx, dy);
				camera.a();
			}
		}		
	}
}
