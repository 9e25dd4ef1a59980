/*
 * Base particle state and motion. init draws lifetime, speed, acceleration magnitude, a scale
 * factor and an optional damping vector from the ranges in a ParticleSettings, and computes a
 * per-unit-time colour change from start to end colour. update integrates velocity, position and
 * colour by the frame delta and deactivates the particle once elapsed time passes lifetime, doing
 * nothing while inactive or paused. ModelParticlePool calls reset before handing a particle out,
 * and subclasses supply render and keep transform in step with position.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.ModelTransform;

public abstract class AbstractParticle {
	
	protected float lifetime;
	protected Vector3 position = new Vector3();
	protected Vector3 velocity = new Vector3();
	protected Vector3 acceleration = new Vector3();
	/**
	 * Subtracted from velocity each update, scaled by delta; only init sets it, and only when
	 * settings.hasRotation is true.
	 */
	protected Vector3 damping = new Vector3();
	protected Vector3 scale = new Vector3();
	protected float elapsed = 0.0f;
	protected boolean active = false;
	protected ModelTransform transform = new ModelTransform();
	protected Color color = new Color();
	/**
	 * Change per unit of time for each colour channel, set by init so the colour reaches endColor
	 * as elapsed reaches lifetime.
	 */
	protected Color colorDelta = new Color();
	protected Vector3 pivot = new Vector3();
	
	protected boolean paused = false;
	/**
	 * Resets all variables back to their default state.
	 */
	public void reset(){
		// active, paused and lifetime are left as they were, so a reused particle becomes active
		// again only through init, setPosition or activate.
		position.a(0,0,0);
		velocity.a(0,0,0);
		acceleration.a(0,0,0);
		damping.a(0,0,0);
		scale.a(1,1,1);
		color.a(Color.WHITE);
		colorDelta.a(0,0,0,0);
		transform.reset();
		elapsed = 0;
		Gdx.app.a_("AbstractParticle3D","Reset");
	}
	
	public void setScale(float value){
		scale.a(value,value,value);
	}
	
	public void setColor(com.badlogic.gdx.graphics.b_2 incoming){
		this.color.a(incoming);
	}
	
	public void setPosition(Vector3 value){
		this.position.a(value);
		activate();
	}
	
	public void init(ParticleSettings settings){
		paused = false;
		
		lifetime = MathUtils.b(settings.minLifetime,settings.maxLifetime);
		float speed = MathUtils.b(settings.minSpeed,settings.maxSpeed);
		position.a(settings.position);
		// A near-zero direction counts as unset, so a random one is used
		if (settings.direction.c() < 0.01f){
			velocity.a(MathUtils.b(-1.0f,1.0f),
					MathUtils.b(-1.0f,1.0f),
					MathUtils.b(-1.0f,1.0f)).k();
		}
		else {
			velocity.a(settings.direction);
		}
		velocity.j(speed);
		float magnitude = MathUtils.b(settings.minScale,settings.maxScale);
		// Repeats the test used for velocity, so with a set direction both velocity and
		// acceleration start from settings.direction, and with an unset one each gets its own
		// random direction.
		if (settings.direction.c() < 0.01f){
			acceleration.a(MathUtils.b(-1.0f,1.0f),
					MathUtils.b(-1.0f,1.0f),
					MathUtils.b(-1.0f,1.0f)).k();
		}
		else {
			acceleration.a(settings.direction);
		}
		acceleration.j(magnitude);
		
		float spin = MathUtils.b(settings.minSpin,settings.maxSpin);
		// The value drawn from the spin range is applied to scale, not to any rotation.
		scale.j(spin);
		
		//Set the Rotation Vector, not just the current rotation on the particle
		if(settings.hasRotation){
			float rotation = MathUtils.b(settings.minRotation,settings.maxRotation);
			damping.a(settings.axis).j(rotation);
		}
		
		color.a(settings.startColor);
		// Example: start 1 and end 0.5 in a channel with lifetime 2 give a delta of -0.25 per unit
		// time, so after 2 units the channel is 0.5; lifetime must be positive, since zero makes
		// each delta infinite or NaN.
		colorDelta.J = (settings.endColor.J - settings.startColor.J) / lifetime;
		colorDelta.K = (settings.endColor.K - settings.startColor.K) / lifetime;
		colorDelta.L = (settings.endColor.L - settings.startColor.L) / lifetime;
		colorDelta.M = (settings.endColor.M - settings.startColor.M) / lifetime;
		active = true;
	}
	
	/**
	 * Pauses or resumes the particle; a paused particle is not updated.
	 */
	public void setPaused(boolean incoming){
		this.paused = incoming;
	}
	
	public boolean isPaused(){
		return this.paused;
	}
	
	public void replacePosition(Vector3 value){
		// Keeps the caller's vector itself rather than copying it, so later changes to that vector
		// move the particle; ParticleEmitter depends on this.
		this.position = value;
	}

	public void update(float delta){
		if (active && !paused){
			elapsed += delta;
			// Velocity is updated before position, so this frame's position step already uses the
			// new velocity. Example: velocity x 2, acceleration x 1, damping x 0 and delta 0.5
			// give velocity 2.5 and a position step of 1.25.
			velocity.a += acceleration.a *delta -damping.a * delta; 
			velocity.b += acceleration.b *delta -damping.b * delta; 
			velocity.c += acceleration.c *delta -damping.c * delta; 
			position.a += velocity.a*delta;
			position.b += velocity.b*delta;
			position.c += velocity.c*delta;
			color.J += colorDelta.J*delta;
			color.K += colorDelta.K*delta;
			color.L += colorDelta.L*delta;
			color.M += colorDelta.M*delta;
			// The test is strictly greater, so with lifetime 1 a particle is still active after
			// the update where elapsed equals exactly 1.
			if (elapsed > lifetime){
				deactivate();
			}
		}
	}
	
	/**
	 * The base class never refreshes transform, so this matrix follows position only in subclasses
	 * that update it.
	 */
	public  Matrix4 getMatrix() { return transform.getMatrix(); }
	
	public abstract void render(Shader program);
	
	public void activate(){
		active = true;
	}
	
	public void deactivate(){
		active = false;
	}
	
	public boolean isActive(){
		return active;
	}
	
}
