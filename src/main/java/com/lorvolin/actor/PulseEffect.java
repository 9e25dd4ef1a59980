/*
 * Holds one Bouncer that plays a short fading pulse: it is built stopped, and reposition moves it,
 * restarts it and sets its velocity. Keyframes step from 1.0 at time 0 down to 0.1 at time 1.0.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;

public class PulseEffect 
{
	Bouncer tween;
	
	public PulseEffect(Attributes attr, b_2 clearColor)
	{
		tween = new Bouncer(attr, new Vector2(0, 0));
		tween.initialize2();
		tween.setVelocity(attr.getWeight() - attr.getValue());
		tween.startDirection(attr.getValue(), 1);
		tween.getInterpolator(4, clearColor);
		tween.addKeyframe(0.0f, 1.0f);
		tween.addKeyframe(0.2f, 0.8f);
		tween.addKeyframe(0.65f, 0.4f);
		tween.addKeyframe(1.0f, 0.1f);
		tween.setLoopCount(1);
		tween.stop();
	}
	
	public void update(float dt)
	{
		tween.update(dt);
	}

	public void reposition(float x, float y, float scale) {
		Attributes attr = tween.getAttributes();
		tween.setBounds(x, y);
		tween.reset();
		tween.startDirection(attr.getValue(), 1);
		// Example: weight 5, value 1 and scale 2 give (5 - 1) * 2 = 8.
		tween.setVelocity((attr.getWeight() - attr.getValue()) * scale);
		tween.startLooping(1, true);
		tween.start();
	}

	public void render(u batch) 
	{
		// Drawn only while the Bouncer runs, so nothing shows before the first reposition.
		if(tween.isRunning())
			tween.draw(batch);
	}
}
