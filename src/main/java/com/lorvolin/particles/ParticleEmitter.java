/*
 * Keeps one ModelParticle placed relative to a Ship instead of spawning many. Each update starts
 * from the ship's spin direction, flipped when looping is true, passes it through three rotation
 * steps using spreadX, spreadY and lifeSpan with axes taken from the ship's normal and spin,
 * applies speed, and combines the result with the ship's position. With followTarget on, a small
 * random step from a shared table is added and held within radius of that point. The particle is
 * created paused, so its base update skips integration and its position comes from this class, and
 * it is drawn only once fadeOut activates it.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.Ship;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;

public class ParticleEmitter {
	final static int RANDOM_TABLE_SIZE = 21;
	AbstractParticle particle;
	float lifeSpan;
	
	//Yaw, Pitch,Roll Movement
	Quaternion rotation;
	Vector3 drift;
	Vector3 gravityVector;
	Vector3 emitterPosition;
	float radius;
	float angularSpeed;
	float gravity;
	
	Vector3 anchor;
	Vector3 jitter;
	
	boolean looping;
	// Shared table of pre-generated random values
	static float[] randomTable = new float[RANDOM_TABLE_SIZE];
	static { for (int i=0,length = randomTable.length;i<length; i++){ randomTable[i] = MathUtils.b(-1,1);}}
	/**
	 * Each emitter walks the shared table of 21 values with its own index, which wraps at
	 * RANDOM_TABLE_SIZE.
	 */
	int randomIndex;
	boolean lockToEmitter;
	float speed;
	float spreadX;
	float spreadY;
	Ship ship;
	
	public ParticleEmitter(CameraController context){
		particle = new ModelParticle(context);
		particle.reset();
		particle.setPaused(true);
		rotation = new Quaternion();
		drift = new Vector3();
		gravityVector = new Vector3();
		emitterPosition = new Vector3();
		
		particlePosition = new Vector3();
		looping = true;
		
		anchor = new Vector3();
		lockToEmitter = false;
		jitter = new Vector3();
		randomIndex= 0;
	}
	
	/**
	 * Sets radius, the distance limit used by applyJitter.
	 */
	public ParticleEmitter alpha(float incoming){
		radius = incoming; 
		return this;
	}
	
	public ParticleEmitter color(com.badlogic.gdx.graphics.b_2 incoming){ 
		particle.setColor(incoming);
				return this;
	}
	Vector3 particlePosition;
	public ParticleEmitter setShip(Ship incoming){ 
		this.ship=incoming;
		return this;
	}
	
	public ParticleEmitter followTarget(boolean incoming){ lockToEmitter = incoming; return this;}
	
	public void render(Shader program){
		particle.render(program);
	}
	
	/**
	 * Sets angularSpeed, which scales every jitter step.
	 */
	public ParticleEmitter duration(float incoming){ this.angularSpeed = incoming; return this;}
	
	public ParticleEmitter looping(boolean incoming){ looping = incoming; return this;}
	
	public ParticleEmitter size(float incoming){particle.setScale(incoming); return this;}
	
	public ParticleEmitter fadeOut(boolean restart){
		particle.activate();
		return this;
	}
	
	
	/**
	 * Sets speed, applied to the offset vector after the three rotation steps.
	 */
	public ParticleEmitter offset(float value){ this.speed = value; return this;}
	
	public ParticleEmitter spread(float incoming){ 
		spreadX = incoming;
		return this;
	}
	public ParticleEmitter setSpreadY(float incoming){ 
		spreadY = incoming;
		return this;
	}
	/**
	 * Sets lifeSpan, which is passed with the ship's normal to the third rotation step rather than
	 * used as a time.
	 */
	public ParticleEmitter lifetime(float incoming){ lifeSpan = incoming; return this;}
	
	public void update(float delta){
		// Without a ship nothing happens, so the particle is neither moved nor updated.
		if (ship!=null){
			particlePosition.a(ship.getPosition());
			
			//let this be the rotation matrix
			emitterPosition.a(ship.getSpin()).k();
			// looping only flips the base direction here and the spreadY axis below.
			if (looping){emitterPosition.j(-1);}
			//Apply the Drift
			float driftX = emitterPosition.a;
			float driftY = emitterPosition.b;
			float driftZ = emitterPosition.c;
			drift.a(driftX,driftY,driftZ);
			gravityVector.a(ship.getNormal()).k();
			gravityVector.i(drift);
			// The three rotation blocks work on emitterPosition in sequence, so each starts from
			// the previous result and reordering them changes the final offset.
			rotation.m();
			rotation.a(gravityVector,spreadX);
			rotation.a(emitterPosition);
			gravityVector.a(ship.getSpin()).k();
			
			if (looping){
				gravityVector.j(-1.0f);
			}
			rotation.m();
			rotation.a(gravityVector,spreadY);
			rotation.a(emitterPosition);
			
			
			
			gravityVector.a(ship.getNormal()).k();
			rotation.m();
			rotation.a(gravityVector,lifeSpan);
			rotation.a(emitterPosition);
			emitterPosition.j(speed);
			particlePosition.b(emitterPosition);
			// Shares particlePosition with the particle, so the jitter written into it next also
			// moves the particle.
			particle.replacePosition(particlePosition);
			applyJitter(delta);
			// The paused particle's base update leaves position alone, but ModelParticle still
			// rebuilds its transform.
			particle.update(delta);
		}
		
	}
	
	/**
	 * Each call reads four table entries: the first times angularSpeed sets the step size, the
	 * next three give the x, y and z steps, all scaled by delta. The index advances by 4 modulo
	 * 21; since 4 and 21 share no factor, it visits every start position before repeating after 21
	 * calls.
	 */
	void applyJitter(float delta){
		
		
		if (lockToEmitter){
			anchor.a(particlePosition);
			
			drift.a(jitter).j(gravity).b(anchor);
			//If beyond the given radius, snap back to the anchor
			if (drift.g(anchor) > radius*radius){
				drift.a(anchor);
			}
			float velocity = randomTable[randomIndex];
			float angularVelocity = velocity*angularSpeed;
			randomIndex = (randomIndex +1) % RANDOM_TABLE_SIZE;
			float driftX = randomTable[randomIndex]*angularVelocity*delta;
			randomIndex = (randomIndex +1) % RANDOM_TABLE_SIZE;
			float driftY = randomTable[randomIndex]*angularVelocity*delta;
			randomIndex = (randomIndex +1) % RANDOM_TABLE_SIZE;
			float driftZ = angularVelocity*randomTable[randomIndex]*delta;
			randomIndex = (randomIndex +1) % RANDOM_TABLE_SIZE;
			drift.b(driftX,driftY,driftZ);
			//If beyond the given radius, clip it back
			if (drift.g(anchor) > radius*radius){
				drift.b(-driftX*2,-driftY*2,-driftZ*2);
			}
			particlePosition.a(drift);
			
		}
	}
	
}
