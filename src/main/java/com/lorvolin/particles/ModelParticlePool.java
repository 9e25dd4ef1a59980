/*
 * Pool of ModelParticle objects that share one CameraController; every object handed out, whether
 * through obtain or the overridden d, is reset first.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.utils.Pool;
import com.lorvolin.physics.CameraController;

public class ModelParticlePool extends Pool {
	
	CameraController context;
	
	public ModelParticlePool(CameraController context){
		this.context = context;
	}
	
	protected AbstractParticle create(){
		return new ModelParticle(context);
	}
	
	@Override
	protected Object b(){
		return create();
	}
	
	@Override
	public Object d(){
		return obtain();
	}
	
	public AbstractParticle obtain(){
		
		// Calls the inherited d, not the override, which would loop back into obtain.
		AbstractParticle particle = (AbstractParticle) super.d();
		particle.reset();
		return particle;
	}
}
