/*
 * Spawns batches of particles into a shared ParticleGroup while active, reusing one
 * ParticleSettings object for every batch. When a ship is set, each update rewrites the settings'
 * position from the ship's position and a rotated offset, and its direction from the ship's spin,
 * reversed in Opposite mode. An accumulator counts elapsed time and releases a batch of count
 * particles once it passes spawnInterval.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.Ship;

public class ParticleSpawner{
	
	ParticleSettings settings;
	ParticleGroup group;
	int count;
	float interval,spawnInterval;
	float accumulator;
	float spread;
	Vector3 tmpPosition;
	Quaternion rotationA;
	Quaternion rotationB;
	
	Vector3 tmpVector;
	Ship ship;
	float scale;
	boolean active;
	
	public ParticleSpawner(ParticleGroup group){
		this.group = group;
		settings = new ParticleSettings();
		active = false;
		count = 1; interval = 0.1f;
		tmpPosition = new Vector3();
		rotationA = new Quaternion();
		rotationA.m();
		rotationB = new Quaternion();
		rotationB.m();
		tmpVector = new Vector3();
		spread = 0.0f;
		accumulator = 0.0f;
	}
	
	public ParticleSettings getSettings(){ return settings;}
	
	public void setScale(float incoming){ this.scale = incoming;	}
	
	/**
	 * Sets how many particles are spawned each time the spawn interval elapses.
	 */
	public void setRate(float time,int count){
		this.count = count;
		this.interval = time;
		// spawnInterval is the reciprocal of time, so time acts as a rate: 10 gives a batch every
		// 0.1 units, and 0 makes the interval infinite so nothing spawns. The raw time stays in
		// interval for restart.
		spawnInterval = 1.0f/time;
	}
	
	public void setShip(Ship incoming){ this.ship = incoming;}
	
	public void setSpread(float incoming){ spread = incoming;}

	
	public void startSpawning(float time,int count){
			setRate(time,count);
			active = true;
	}	
	
	public boolean isActive(){ return active;}
	
	
	
	public Quaternion getRotation(){
		return rotationA;
	}
	
	public void update(float delta){
		if (active){
			accumulator += delta;

			if (ship!=null){
				tmpPosition.a(ship.getSpin()).j(-1).k();
				tmpVector.a(ship.getNormal()).k();
				tmpVector.i(tmpPosition);
				rotationA.a(tmpPosition);
				rotationB.m();
				rotationB.a(tmpVector,spread);
				rotationB.a(tmpPosition);
				
				tmpPosition.j(scale);
				settings.position.a(ship.getPosition());
				settings.position.b(tmpPosition);
				settings.direction.a(ship.getSpin());
				settings.direction.k();
				if (settings.mode == SpawnMode.Opposite){
					settings.direction.j(-1);
				}
			}
			
			// At most one batch is released per update, since the interval is subtracted once:
			// with interval 0.1 and delta 0.25 one batch spawns and 0.15 carries over.
			if (accumulator > spawnInterval ){
				accumulator -= spawnInterval;
				for (int i=0;i<count; i++){
					// Every particle in a batch is initialised from the same settings, so they
					// share position and direction and differ only by init's random draws.
					group.spawn(settings);
				}
			}
		}
	}
	
	public void restart(){
		// Reuses the stored time and count and keeps the accumulator as it was.
		startSpawning(interval,count);
	}
	
	public void stop(){
		active = false;
	}
	
}
