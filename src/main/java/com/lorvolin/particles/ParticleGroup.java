/*
 * Owns the live particles drawn from a ModelParticlePool. spawn takes a reset particle,
 * initialises it from settings and appends it to active, and update advances every active particle
 * and hands those that went inactive back to the pool. Removal happens in a second pass over the
 * dead list, so the index loop over active never skips an entry. preallocate obtains count
 * particles, passes them to the pool as one array and clears active, leaving the group empty.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;

public class ParticleGroup {
	
	ModelParticlePool pool;
	Array<AbstractParticle> active; 
	Array<AbstractParticle> dead;
	CameraController context;
	
	public ParticleGroup(CameraController context){
		this.context = context;
		pool = new ModelParticlePool(context);
		active = new Array<AbstractParticle>(); 
		dead = new Array<AbstractParticle>();
	}
	
	public void update(float delta){

		
		dead.f();
		for (int i=0;i<active.size; i++){
			active.a(i).update(delta);
			if (!active.a(i).isActive()){
				dead.a(active.a(i));
			}
		}
		
		for (int i=0;i<dead.size; i++){
			pool.a(dead.a(i));
			active.d(dead.a(i),false);
		}
	}
	
	public void preallocate(int count){
		for (int i=0;i<count; i++){
			active.a(pool.obtain());
		}
		pool.a(active);
		active.f();
	}
	
	public void spawn(ParticleSettings settings){
		AbstractParticle particle = pool.obtain();
		particle.init(settings);
		active.a(particle);
	}
	
	
	public void render(Shader program){
		for (int i=0;i<active.size; i++){
			active.a(i).render(program);
		}
	}
}
