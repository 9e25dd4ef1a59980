/*
 * Runs a looping particle effect above its target whose particle color can be changed. The
 * constructor creates a tint object from b_2.a and passes it to a ParticleEmitter that fades,
 * shrinks and rotates its particles without gravity. It then binds a ParticleSpawner to that
 * emitter with this object as listener. update advances the spawner only while the effect is
 * visible and active, but it always advances the emitter. attachNode sets the target and resets
 * both parts, and getPosition needs that target.
 */
package com.lorvolin.effects;

import com.badlogic.gdx.graphics.b_2;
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
 * Particle fountain whose particles can be tinted.
 */
public class TintedFountain implements Handle {
	Element target;
	ScrollCamera context;
	b_2 tint;
	boolean visible;
	boolean active;
	ParticleEmitter emitter;
	ParticleSpawner spawner;
	ad position;
	final static int particleCount=15;
	
	
	public TintedFountain(ScrollCamera context, Attributes texture){
		super();
		this.context=context;
		// The instance keeps this one tint object for its whole life; setTint passes new values to
		// its a method instead of replacing the field.
		this.tint=new b_2(b_2.a);
		visible=true;
		active=true;
		
		//  initialize emitter
		this.emitter=new ParticleEmitter(context,particleCount);
		emitter.configure(texture);
		emitter.setLifetime(0.4f, 0.8f);
		emitter.setScale(2.0f, 2.5f);
		emitter.setSpeedRange(350f, 550f);
		emitter.setLooping(true);
		emitter.setBounds(-50f, GameConfig.doubleWidth, GameConfig.contentHeight, GameConfig.contentHeight-20);
		emitter.setGravity(false);
		emitter.setFading(true);
		emitter.setShrinking(true);
		emitter.setRotating(true);
		emitter.setTint(this.tint);
		emitter.initialize();
		
		//  initialize spawner
		this.spawner=new ParticleSpawner();
		this.spawner.setEmitter(this.emitter);
		spawner.setBurst(1);
		// The count and the direction below are each evaluated once per instance.
		spawner.setCount(s.a(15,25));
		spawner.setActive(true);
		//  angle in radians (1.25 to 1.5 pi)
		float degrees=s.b(3.926991F, 4.712389F);
		float dx=s.b(degrees);
		float dy=s.a(degrees);
		spawner.setDirection(dx, dy);
		spawner.setRepeating(true);
		spawner.setListener(this);
		position=new ad();
	}
	
	
	@Override
	public ad getPosition() {
		float bottom=target.getPosition().e;
		float extra=s.b(GameConfig.contentHeight*0.4f, GameConfig.contentHeight*0.5f); 
		// extra is computed before this check but discarded when the target sits below halfHeight.
		// In that case both terms become halfHeight, so with halfHeight 240, y is fixed at 480.
		if(bottom<GameConfig.halfHeight){
			bottom=GameConfig.halfHeight;
			extra=GameConfig.halfHeight;
		}
		float y=bottom+extra;
		
		// x starts half a doubleWidth to the left of the target, and then the s.a result minus 50
		// is added.
		float x=target.getPosition().d-(GameConfig.doubleWidth/2);
		x=x+(s.a(0, GameConfig.doubleWidth+50)-50);
		position.d(x,y);
		return position;
	}

	@Override
	public void attach() {
		this.active=true;
	}

	public void setTint(b_2 tint){
		this.tint.a(tint);
		// After a is called on the held tint, that same object is handed to the emitter again.
		this.emitter.setTint(this.tint);
	}
	
	@Override
	public void draw(u batch) {
		if(visible){
			batch.a(context.getProjection());
			emitter.draw(batch);
		}
	}

	@Override
	public void attachNode(Element target) {
		this.target=target;
		this.spawner.reset();
		this.emitter.reset();
	}

	public void setVisible(boolean value) {
		visible=value;
	}

	@Override
	public void detach() {
		active=false;
	}

	@Override
	public void update(float spin) {
		if(visible&&active){
			this.spawner.update(spin);
		}
		this.emitter.update(spin);
	}

	@Override
	public void detachNode(Element target) {
		this.target=target;
	}

	public boolean isVisible() {
		return visible;
	}
	
}
