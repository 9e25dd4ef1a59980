/*
 * Ties one ParticleGroup to a pool of ParticleSpawners that feed it. The constructor preallocates
 * the group, obtainSpawner hands out a tracked spawner, and update advances the particles first
 * and then the spawners, so particles spawned this frame first move on the next frame. Spawners
 * reporting inactive are removed and returned to the pool after the loop, and the finished list is
 * cleared for reuse.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;

public class ParticleManager {
	static final int POOL_SIZE = 50;
	
	ParticleGroup group;
	SpawnerPool pool;
	Array<ParticleSpawner> spawners;
	Array<ParticleSpawner> finished;
	
	public ParticleManager(CameraController context){
		group = new ParticleGroup(context);
		pool = new SpawnerPool(group);
		spawners = new Array<ParticleSpawner>();
		finished = new Array<ParticleSpawner>();
		initialize();
	}
	
	/**
	 * A spawner starts inactive, so it must be started with startSpawning or restart before the
	 * next update, or that update drops it back into the pool.
	 */
	public ParticleSpawner obtainSpawner(){
		ParticleSpawner spawner = (ParticleSpawner) pool.d();
		spawners.a(spawner);
		return spawner;
	}
	
	public void update(float delta){
		group.update(delta);
	
		for (int i=0;i<spawners.size; i++){
			spawners.a(i).update(delta);
			if (!spawners.a(i).isActive()){
				finished.a(spawners.a(i));
			}
		}

		for (int i=0;i<finished.size; i++){
			spawners.d(finished.a(i),false);
			pool.a(finished.a(i));
		}
		
		finished.f();
	}
	
	public void render(Shader program){
		group.render(program);
	}
	
	public void initialize(){
		group.preallocate(POOL_SIZE);
	}
	
}
