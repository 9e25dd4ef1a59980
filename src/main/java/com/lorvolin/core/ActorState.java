package com.lorvolin.core;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.level.EntityType;

/**
 * Visual state for a sprite, including transform, visibility, and
 * physics-like parameters used during simulation and rendering.
 */
public class ActorState {
	boolean locked;
	float scale;
	float friction;
	float damping;
	Vector2 position = new Vector2();
	Vector2 direction = new Vector2();
	Vector2 offset = new Vector2();
	float offsetY;
	float offsetX;
	float torque;
	int layer;
	float velocity;
	float maxSpeed;
	float turnRate;
	float radius;
	float spin;
	boolean enabled;
	float weight;
	float alpha;
	boolean active;
	float delay;
	EntityType effect;
	float acceleration;
	float elapsed;
	boolean visible;
	float priority;
	int frame;	

	/**
	 * Delegates to reset so a new state and a reused one start from identical defaults.
	 */
	public ActorState() {
		reset();
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * The defaults are scale 1 and direction (1, 0); every other number is zero, effect is null
	 * and every flag is false. A fresh state is therefore hidden, inactive, disabled and unlocked,
	 * with alpha 0, until the caller sets these.
	 */
	public void reset() {
		scale = 1.0f;
		position.d(0f, 0f);
		// The direction starts as (1, 0), not as a zero vector.
		direction.d(1f, 0f);
		offset.d(0f, 0f);
		friction = 0f;
		acceleration = 0f;
		velocity = 0f;
		offsetY = 0f;
		damping = 0f;
		offsetX = 0f;
		torque = 0f;
		layer = 0;
		maxSpeed = 0f;
		turnRate = 0f;
		radius = 0f;
		spin = 0f;
		weight = 0f;
		delay = 0f;
		effect = null;
		elapsed = 0f;
		frame = 0;
		alpha = 0f;
		active = false;
		visible = false;
		enabled = false;
		priority = 0f;
		locked = false;
	}

	/**
	 * @param elapsed the elapsed to set
	 */
	public void setElapsed(float elapsed) {
		// No setter in this class checks ranges: negative scale, alpha outside 0 to 1 or a
		// negative delay are stored as given.
		this.elapsed = elapsed;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setEffect(EntityType particleEffect) {
		this.effect = particleEffect;
	}

	/**
	 * @param other the state to copy from
	 */
	public void copyFrom(ActorState other) {
		this.elapsed = other.getElapsed();
		this.delay = other.getDelay();
		this.frame = other.getFrame();
		this.damping = other.getDamping();
		this.active = other.isActive();
		this.acceleration = other.getAcceleration();
		this.velocity = other.getVelocity();
		this.maxSpeed = other.getMaxSpeed();
		this.scale = other.getScale();
		this.friction = other.getFriction();
		this.radius = other.getRadius();
		this.direction.a(other.getDirection());
		this.offset.a(other.getOffset());
		this.visible = other.isVisible();
		this.enabled = other.isEnabled();
		this.weight = other.getWeight();
		this.turnRate = other.getTurnRate();
		this.spin = other.getSpin();
		this.layer = other.getLayer();
		this.offsetX = other.getOffsetX();
		this.torque = other.getTorque();
		this.offsetY = other.getOffsetY();
		this.priority = other.getPriority();
		this.effect = other.getEffect();
		this.position.a(other.getPosition());
		this.alpha = other.getAlpha();
		// A copy includes locked and enabled, so copying from a locked state locks this one.
		this.locked = other.isLocked();		
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return the elapsed
	 */
	public float getElapsed() {
		return elapsed;
	}

	/**
	 * @param locked the locked to set
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * @param delay the delay to set
	 */
	public void setDelay(float delay) {
		this.delay = delay;
	}

	/**
	 * Sets the direction and normalizes it.
	 */
	public void setDirection(float x, float y) {
		this.direction.d(x, y);
		this.direction.j();
	}

	/**
	 * Sets the offset.
	 */
	public void setOffset(float x, float y) {
		// The offset vector and the offsetX/offsetY floats are independent. setOffset leaves
		// offsetX and offsetY untouched, and setOffsetX and setOffsetY leave the vector untouched.
		this.offset.d(x, y);
	}

	/**
	 * @param layer the layer to set
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}

	/**
	 * @return the delay
	 */
	public float getDelay() {
		return delay;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @param damping the damping to set
	 */
	public void setDamping(float damping) {
		this.damping = damping;
	}

	/**
	 * Sets the position.
	 */
	public void setPosition(float x, float y) {
		// This writes into the existing position vector instead of replacing it, so a reference
		// obtained earlier from getPosition sees the new coordinates.
		this.position.d(x, y);
	}

	/**
	 * @return the frame
	 */
	public int getFrame() {
		return frame;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @param scale the scale to set
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * @return the damping
	 */
	public float getDamping() {
		return damping;
	}

	/**
	 * @param maxSpeed the maxSpeed to set
	 */
	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	/**
	 * @return the scale
	 */
	public float getScale() {
		return scale;
	}

	/**
	 * @param acceleration the acceleration to set
	 */
	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param velocity the velocity to set
	 */
	public void setVelocity(float velocity) {
		this.velocity = velocity;
	}

	/**
	 * @return the maxSpeed
	 */
	public float getMaxSpeed() {
		return maxSpeed;
	}

	/**
	 * @param friction the friction to set
	 */
	public void setFriction(float friction) {
		this.friction = friction;
	}

	/**
	 * @return the acceleration
	 */
	public float getAcceleration() {
		return acceleration;
	}

	/**
	 * @param radius the radius to set
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	/**
	 * @return the velocity
	 */
	public float getVelocity() {
		return velocity;
	}

	/**
	 * @param weight the weight to set
	 */
	public void setWeight(float weight) {
		this.weight = weight;
	}

	/**
	 * @return the direction
	 */
	public Vector2 getDirection() {
		// Returns the internal vector, not a copy. A caller that changes it changes this state's
		// direction directly.
		return direction;
	}

	/**
	 * @param turnRate the turnRate to set
	 */
	public void setTurnRate(float turnRate) {
		this.turnRate = turnRate;
	}

	/**
	 * @return the weight
	 */
	public float getWeight() {
		return weight;
	}

	/**
	 * @param spin the spin to set
	 */
	public void setSpin(float spin) {
		this.spin = spin;
	}

	/**
	 * @return the turnRate
	 */
	public float getTurnRate() {
		return turnRate;
	}

	/**
	 * @param torque the spin torque to set
	 */
	public void setTorque(float torque) {
		this.torque = torque;
	}

	/**
	 * @return the friction
	 */
	public float getFriction() {
		return friction;
	}

	/**
	 * @param f the offsetX to set
	 */
	public void setOffsetX(float f) {
		this.offsetX = f;
	}

	/**
	 * @return the radius
	 */
	public float getRadius() {
		return radius;
	}

	/**
	 * @param f the offsetY to set
	 */
	public void setOffsetY(float f) {
		this.offsetY = f;
	}

	/**
	 * @return the spin
	 */
	public float getSpin() {
		return spin;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(float priority) {
		this.priority = priority;
	}

	/**
	 * @return the torque
	 */
	public float getTorque() {
		return torque;
	}

	/**
	 * @param f the alpha to set
	 */
	public void setAlpha(float f) {
		this.alpha = f;
	}

	/**
	 * @return the layer
	 */
	public int getLayer() {
		return layer;
	}

	/**
	 * @return the offsetX
	 */
	public float getOffsetX() {
		return offsetX;
	}

	/**
	 * @return the offsetY
	 */
	public float getOffsetY() {
		return offsetY;
	}

	/**
	 * @return the offset
	 */
	public Vector2 getOffset() {
		// Returns the internal offset vector, so changes made through it affect this state.
		return offset;
	}

	/**
	 * @return the effect
	 */
	public EntityType getEffect() {
		return effect;
	}

	/**
	 * @return the position
	 */
	public Vector2 getPosition() {
		// Returns the internal position vector. Mutating it moves the actor without any setter
		// being called.
		return position;
	}

	/**
	 * @return the alpha
	 */
	public float getAlpha() {
		return alpha;
	}

	/**
	 * @return the priority
	 */
	public float getPriority() {
		return priority;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}
}
