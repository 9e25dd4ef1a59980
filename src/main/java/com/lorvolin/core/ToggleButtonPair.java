/*
 * Two EntitySprites at the same position act as one toggle: touches are hit-tested only on the
 * first, each hit flips showingSecond, and draw paints the second over the first while that flag
 * is set.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.api.Attributes;

public class ToggleButtonPair {

	EntitySprite firstButton;
	EntitySprite secondButton;
	boolean hit;
	boolean showingSecond;

	public ToggleButtonPair(Attributes firstTexture, Attributes secondTexture) {
		this.firstButton = new EntitySprite(firstTexture, new ad());
		this.secondButton = new EntitySprite(secondTexture, new ad());
		
		this.firstButton.setInteractive(true);
		this.secondButton.setInteractive(true);
		
		this.firstButton.setEnabled(true);
		// Only the first button is enabled and given the TOUCH_END value through setSlot2; the
		// second one is only drawn.
		this.firstButton.setSlot2(TouchState.TOUCH_END.GetValue());
		this.showingSecond = false;
	}

	public ToggleButtonPair setPosition(float x, float y) {
		this.firstButton.setPosition(x, y);
		this.secondButton.setPosition(x, y);
		return this;
	}

	public void update(float delta) {
		this.firstButton.update(delta);
		this.secondButton.update(delta);
	}

	public void handleTouch(float x, float y, TouchState touchType) {
		// hit is reset on every call, so it reflects only the latest touch.
		this.hit = false;
		if (this.firstButton.hitTest(x, y, touchType.GetValue())) {
			this.hit = true;
			this.showingSecond = !this.showingSecond;
		}
	}

	public void draw(u spriteBatch) {
		this.firstButton.draw(spriteBatch);
		if (this.showingSecond)
			this.secondButton.draw(spriteBatch);

	}

	public boolean isShowingSecond() {
		return this.showingSecond;
	}

}
