/*
 * Pool whose new objects are ParticleSpawners bound to the one ParticleGroup given at
 * construction.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.utils.Pool;

public class SpawnerPool extends Pool{
	ParticleGroup group;
	
	public SpawnerPool(ParticleGroup group){
		this.group = group;
	}
	
	protected ParticleSpawner create(){
		return new ParticleSpawner(group);
	}
	
	@Override
	protected Object b(){
		return create();
	}
}
