/*
 * Runs a looping particle effect above its target. The constructor configures a ParticleEmitter
 * that shrinks and rotates its particles, then binds a ParticleSpawner to that emitter with this
 * object as listener. update advances the spawner only while the effect is both visible and
 * active, but it always advances the emitter. draw gives the camera projection to the batch before
 * drawing. attachNode sets the target and resets both parts, and getPosition depends on that
 * target.
 */
package com.lorvolin.effects;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.s;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.api.Handle;
import com.lorvolin.behavior.ParticleEmitter;
import com.lorvolin.behavior.ParticleSpawner;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ScrollCamera;

/**
 * Fountain of spinning particles that shrink over their lifetime.
 * @see ParticleEmitter
 * @see ParticleSpawner
 */
public class RisingFountain implements Handle {
	Element target;
	ScrollCamera context;
	ParticleEmitter emitter;
	ParticleSpawner spawner;
	final static int particleCount=15;
	boolean visible;
	boolean active;
	ad position;
	
	public RisingFountain(ScrollCamera context,Attributes attr){
		this.context=context;
		this.emitter=new ParticleEmitter(context,particleCount);
		emitter.configure(attr);
		emitter.setLifetime(0.4f, 0.8f);
		emitter.setScale(3.0f, 5.0f);
		emitter.setSpeedRange(45f, 60f);
		emitter.setLooping(true);
		emitter.setBounds(-50f, GameConfig.doubleWidth, GameConfig.contentHeight, GameConfig.contentHeight-(20));
		emitter.setRotation(180f, 540f);
		emitter.setShrinking(true);
		emitter.initialize();
		
		//  initialize spawner
		this.spawner=new ParticleSpawner();
		this.spawner.setEmitter(this.emitter);
		spawner.setBurst(1);
		spawner.setCount(10);
		spawner.setActive(true);
		spawner.setDirection(0f, -1f);
		spawner.setRepeating(true);
		spawner.setListener(this);
		position=new ad();
		visible=true;
		active=true;
	}
	
	@Override
	public ad getPosition() {
		// Reads target, so attachNode must run first; before that, target is null and this line
		// throws.
		float y=target.getPosition().e;
		// Clamps the base height from below. For example, with halfHeight 240 and a target at y
		// 100, y starts at 240 and then gets the s.b result for 0.3 to 0.5 of contentHeight added.
		if(y<GameConfig.halfHeight){
			y=GameConfig.halfHeight;
		}
		float extra=s.b(GameConfig.contentHeight*0.3f, GameConfig.contentHeight*0.5f);
		y+=extra;
		
		float x=target.getPosition().d-(GameConfig.doubleWidth/2);
		x=x+(s.a(0, GameConfig.doubleWidth+50)-50);
		// The same position object is returned on every call, so a caller that keeps it will see
		// it overwritten next time.
		position.d(x,y);
		return position;
	}

	@Override
	public void attach() {
		this.active=true;
	}

	@Override
	public void draw(u batch) {
		if(visible){
			batch.a(context.getProjection());
			this.emitter.draw(batch);
		}
	}

	@Override
	public void attachNode(Element target) {
		this.target=target;
		this.spawner.reset();
		this.emitter.reset();
	}

	public void setVisible(boolean value) {
		this.visible=value;
	}

	@Override
	public void detach() {
		this.active=false;
	}

	@Override
	public void update(float spin) {
		if(visible&&active){
			this.spawner.update(spin);
		}
		// The emitter is advanced even while spawning is off, so particles already emitted keep
		// being updated after detach or setVisible(false).
		this.emitter.update(spin);
	}

	@Override
	public void detachNode(Element target) {
		this.target=target;
	}

	public boolean isVisible() {
		return this.visible;
	}
	
}
