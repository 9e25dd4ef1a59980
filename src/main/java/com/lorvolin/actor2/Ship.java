package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

/**
 * Force, velocity and acceleration each have two setters, one taking three floats and one taking
 * an ae.
 */
public interface Ship extends GameObject{
	public ae getForce();
	public ae getVelocity();
	public ae getAcceleration();
	public void applyThrust();
	public void clearForces();
	public void setAcceleration(float x, float y, float z);
	public void setAcceleration(ae accel);
	public void setForce(float x, float y, float z);
	public void setForce(ae force);
	public void setVelocity(float x, float y, float z);
	public void setVelocity(ae vel);
	public void setDocked(boolean value);
	public boolean isDocked();

}
