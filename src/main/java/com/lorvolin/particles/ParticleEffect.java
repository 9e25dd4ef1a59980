/*
 * Groups ParticleEmitters that share one CameraController and one Ship; addEmitter creates,
 * configures and registers each emitter, and update and render forward to every emitter in
 * insertion order.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor2.Ship;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;

import java.util.Iterator;

public class ParticleEffect {
	public ParticleEffect(CameraController context,Ship ship){
		this.context  = context;
		this.ship = ship;
		emitters =  new Array<ParticleEmitter>();
	}
	
	public int getEmitterCount(){
		return emitters.size;
	}
	
	public ParticleEmitter getEmitter(int index){
		// The index wraps: with 3 emitters, index 5 returns emitter 2; with no emitters the
		// integer remainder by zero throws ArithmeticException.
		return emitters.a((index%emitters.size));
	}
	

	
	public void update(float delta){
		Iterator<ParticleEmitter> iterator =  emitters.k();
		ParticleEmitter emitter;
		for (; iterator.hasNext();){
			emitter = iterator.next();
			emitter.update(delta);
		}
	}
	
	public void render(Shader program){
		Iterator<ParticleEmitter> iterator =  emitters.k();
		ParticleEmitter emitter;
		for (; iterator.hasNext();){
			emitter = iterator.next();
			emitter.render(program);
		}
	}
	
	
	CameraController context;
	Ship ship;
	Array<ParticleEmitter> emitters;
	
	/**
	 * Every new emitter gets the effect's ship, so it moves with that ship from its first update.
	 */
	public ParticleEmitter addEmitter(){
		ParticleEmitter emitter = new ParticleEmitter(context);
		emitter.setShip(ship);
		emitters.a(emitter);
		return emitter;
		
	}
	
	
}
