/*
 * Object pool that, after the base update each frame, compares the camera transform's a value with
 * the previous frame's and hides active actors accordingly. Actors are only ever hidden here,
 * never shown again or removed.
 */
package com.lorvolin.core;

import java.util.Iterator;

import com.lorvolin.actor.BaseActor;

public class SweepController extends ObjectPool<BaseActor> {

	ScrollCamera timeline;
	float currentPos;
	float previousPos;
	boolean forward;
	
	public SweepController(ScrollCamera timeline)
	{
		this.timeline = timeline;
		this.currentPos = this.timeline.getCameraTransform().a;
		this.previousPos = this.currentPos;
		this.forward = true;
	}

	@Override
	public void update(float delta)
	{
		super.update(delta);
		
		this.previousPos = this.currentPos;
		this.currentPos = this.timeline.getCameraTransform().a;

		Iterator<BaseActor> children = this.active.iterator();

		while (children.hasNext()) {
			boolean lock = false;
			BaseActor current = children.next();
			// In forward mode, actors outside the camera are hidden if a grew and overlapping ones
			// if it shrank; when a is unchanged, nothing is hidden.
			if(this.forward)
			{

				if(this.currentPos > this.previousPos){
					if(current.isOutside(this.timeline.getCamera()))
					{
						lock = true;
					}
				}
				else if(this.currentPos < this.previousPos)
				{
					if(current.overlaps(this.timeline.getCamera()))
					{
						lock = true;
					}
				}
				
			}
			else {
				// The other mode ignores direction and hides actors that are outside the camera or
				// overlapping it.
				if(current.isOutside(this.timeline.getCamera())){
					current.setVisible(false);
				}
				if(current.overlaps(this.timeline.getCamera()))
				{
					lock = true;
				}
				
			}
			if(lock){
				current.setVisible(false);
			}
			
		}
	}

	public void setForward(boolean forward) {
		this.forward = forward;
		
	}
}
