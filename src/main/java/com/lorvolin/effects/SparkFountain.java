/*
 * Runs a looping particle effect positioned ahead of its target along x. The constructor
 * configures a ParticleEmitter that fades and shrinks its particles without gravity, then binds a
 * ParticleSpawner to it with this object as listener. update advances the spawner only while the
 * effect is visible and active, but it always advances the emitter. attachNode sets the target and
 * resets both the spawner and the emitter.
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
 * Particle fountain that spawns ahead of its target.
 */
public class SparkFountain implements Handle {
	Element target;
	ScrollCamera context;
	ParticleEmitter emitter;
	ParticleSpawner spawner;
	boolean visible;
	boolean active;
	ad position;
	final static int particleCount=15;
	
	
	public SparkFountain(ScrollCamera context, Attributes texture){
		super();
		this.context=context;
		visible=true;
		active=true;
		
		//  initialize emitter
		this.emitter=new ParticleEmitter(context,particleCount);
		emitter.configure(texture);
		emitter.setLifetime(0.4f, 0.8f);
		emitter.setScale(2.0f, 2.5f);
		emitter.setSpeedRange(100f, 150f);
		emitter.setLooping(true);
		emitter.setBounds(-150f, GameConfig.doubleWidth+100, GameConfig.contentHeight, GameConfig.contentHeight-20);
		emitter.setGravity(false);
		emitter.setFading(true);
		emitter.setShrinking(true);
		emitter.initialize();
		
		//  initialize spawner
		this.spawner=new ParticleSpawner();
		this.spawner.setEmitter(this.emitter);
		spawner.setBurst(1);
		// The count is evaluated once here, and nothing else in this class sets it again.
		spawner.setCount(s.a(5, 10));
		spawner.setActive(true);
		//  angle in radians, roughly pointing backwards (0.9 to 1.1 pi)
		float degrees=s.b(2.8274333F, 3.4557521F);
		float dx=s.b(degrees);
		float dy=s.a(degrees);
		spawner.setDirection(dx, dy);
		spawner.setRepeating(true);
		spawner.setListener(this);
		position=new ad();
	}
	
	
	@Override
	public ad getPosition() {
		// Needs a target set by attachNode. x lands ahead of the target by the s.b result for 0.7
		// to 0.8 of doubleWidth.
		float x=target.getPosition().d+s.b(GameConfig.doubleWidth*0.7f, GameConfig.doubleWidth*0.8f);
		// Because min is 0, the +min and -min terms leave y unchanged, and only max (equal to
		// contentHeight) matters.
		float min=0;
		float max=GameConfig.contentHeight-min;
		float y=s.a((int)min,(int)max)+min;
		// Shifts y relative to the target: with contentHeight 480 and a target at y 300, y becomes
		// 60 plus the s.a result.
		y=target.getPosition().e-(GameConfig.contentHeight/2)+y;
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
