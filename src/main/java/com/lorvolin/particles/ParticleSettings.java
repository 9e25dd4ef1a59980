/*
 * Mutable ranges and vectors that AbstractParticle.init samples and ParticleSpawner rewrites each
 * frame; each min/max pair bounds one value drawn in init.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class ParticleSettings {
	public float minLifetime, maxLifetime,minRotation,maxRotation;
	public Vector3 axis = new Vector3();
	public boolean hasRotation;
	public float minSpeed,maxSpeed;
	public float minScale,maxScale;
	public float minSpin,maxSpin;
	
	public boolean loop;
	
	//Alpha Thresholds
	public float minAlpha,maxAlpha;
	
	
	public Vector3 position = new Vector3();
	/**
	 * A near-zero direction makes init choose random directions instead.
	 */
	public Vector3 direction = new Vector3();
	
	//Colors, for bursting particles
	public Color startColor = new Color(Color.WHITE);
	/**
	 * Particles move linearly from startColor to this colour over their lifetime.
	 */
	public Color endColor = new Color(0.5f,0.5f,0.5f,0.5f);
	
	/**
	 * With Opposite, ParticleSpawner reverses the ship's spin direction before spawning; the other
	 * modes leave it as is.
	 */
	public SpawnMode mode = SpawnMode.Opposite;
	
	public ParticleSettings(){
	}
}
