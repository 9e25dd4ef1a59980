/*
 * Gates a Host so it is drawn and touchable only once enabled, while update always reaches it.
 * checkThreshold enables the gate when velocity is positive and position passes threshold, or at
 * once for zero or negative velocity.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Host;

public class ThresholdGate {

	boolean enabled;
	Host target;
	float threshold;
	
	public ThresholdGate(Host target, float threshold){
		this.target = target;
		this.threshold = threshold;
		this.disable();
	}
	
	private void enable(){
		this.enabled = true;
	}
	
	public void disable(){
		this.enabled = false;
	}
	
	public void update(float delta){
		this.target.update(delta);
	}
	
	public void checkThreshold(float position, float velocity){
		if(!this.enabled){
			
			if(velocity > 0.f)
			{
				// With threshold 100 and velocity 5, position 80 keeps the gate disabled and 120
				// enables it; it then stays enabled until disable.
				if(position > this.threshold)
				{
					this.enable();
				}
			}
			else
				this.enable();
		}
	}

	public void draw(u spriteBatch) {
		if(this.enabled)
		this.target.draw(spriteBatch);
	}

	public boolean touch(float x, float y, TouchState touchState) {
		
		if(!this.enabled)
			return false;
		
		return this.target.hitTest(x, y, touchState.GetValue());
		
	}

	public Host getTarget() {
		return this.target;
	}

	public boolean isComplete() {

		if(!this.enabled)
			return false;
		return !this.target.isAlive();
	}
}
