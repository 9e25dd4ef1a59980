/*
 * Fluent builder for a labelled widget with an optional toggle. Position, size and offset are set
 * first, and layout then places the label and builds the Hitbox. touch uses that Hitbox to report
 * a TOUCH_END inside it, so layout needs a sprite and touch needs a prior layout.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.lorvolin.actor3.TextLabel;
import com.lorvolin.api.Attributes;
import com.lorvolin.model.Alignment;

public class WidgetBuilder {
	
	TextLabel sprite;
	ToggleButtonPair toggle;
	Hitbox bounds;
	ad position;
	float width;
	float height;
	float offsetX;
	float offsetY;
	
	public WidgetBuilder()
	{
		this.position = new ad();
	}
	
	public WidgetBuilder layout(){
		// Example: position (100, 50), width 80 and zero offsets give the label x = 100 - 40 + 0 +
		// 10 = 70 and y = 50.
		float labelX = this.position.d - this.width/2 + this.offsetX + 10;
		float labelY = this.position.e + this.offsetY;
		this.sprite.setPosition(labelX, labelY);
		// The Hitbox gets d minus and plus half the width, then e plus and minus half the height;
		// later moves or resizes need another layout to refresh it.
		this.bounds = new Hitbox(this.position.d - this.width/2,
								 this.position.d + this.width/2,
								 this.position.e + this.height/2,
								 this.position.e - this.height/2);
		
		return this;
	}
	
	public WidgetBuilder setSize(float width, float height){
		this.width = width;
		this.height = height;
		return this;
	}
	
	public WidgetBuilder setSprite(int spriteId, String text, Alignment alignment){
		this.sprite = new TextLabel(spriteId);
		this.sprite.setText(text);
		this.sprite.setAlignment(alignment);
		return this;
	}
	
	public WidgetBuilder setToggle(Attributes offAttr, Attributes onAttr){
		this.toggle = new ToggleButtonPair(offAttr, onAttr);
		return this;
	}
	
	public void update(float delta) {
		if (this.toggle != null)
			this.toggle.update(delta);
		
	}
	
	public void draw(u batch) {
		
		if (this.sprite != null)
			sprite.draw(batch);
		if (this.toggle != null)
			toggle.draw(batch);

	}
	
	/**
	 * The toggle is not hit-tested here; only the bounds decide the result.
	 */
	public boolean touch(float x, float y, TouchState touchType) {

		if (touchType == TouchState.TOUCH_END) {
			
			if (this.bounds.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	public WidgetBuilder setOffset(float x, float y)
	{
		this.offsetX = x;
		this.offsetY = y;
		return this;
	}
	
	public WidgetBuilder translate(float x, float y) {
		this.position.d(x, y);
		return this;
	}
	
}
