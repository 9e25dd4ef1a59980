/*
 * Per-player snapshot sent inside WorldState, holding id, controls, and position and velocity as
 * Point3 values. elapsedTime is transient, so a received copy starts it at 0.
 */
package com.lorvolin.net;

import com.badlogic.gdx.math.ae;

import java.io.Serializable;

public class PlayerState implements Serializable {
	private static final long serialVersionUID = 5084806197879954518L;
	PlayerType controls;
	int playerId;

	/**
	 * In this class position and velocity are only overwritten through set and never replaced, so
	 * the getters return the live objects.
	 */
	Point3 position=new Point3();
	Point3 velocity=new Point3();
	transient float elapsedTime=0;

	public int getPlayerId() {
		return playerId;
	}

	public void addElapsedTime(float delta){
		this.elapsedTime+=delta;
	}

	public void setPosition(float x,float y,float z){
		position.set(x, y, z);
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setPosition(ae position) {
		setPosition(position.a,position.b,position.c);
	}

	/**
	 * Copies position, velocity and controls but not playerId or elapsedTime;
	 * WorldState.copyPlayerIds carries the ids separately.
	 */
	public void copyFrom(PlayerState state) {
		setPosition(state.getPosition());
		setVelocity(state.getVelocity());
		setControls(state.getControls());

	}

	public void setControls(PlayerType state) {
		this.controls = state;

	}

	public void setPosition(Point3 position) {
		setPosition(position.x, position.y, position.z);
	}

	public Point3 getPosition() {
		return position;
	}

	public void setVelocity(float x,float y,float z) {
		this.velocity.set(x, y, z);
	}

	public void setVelocity(ae velocity) {
		setVelocity(velocity.a, velocity.b, velocity.c);
	}

	public void setVelocity(Point3 velocity) {
		setVelocity(velocity.x,velocity.y,velocity.z);
	}
	public Point3 getVelocity() {
		return velocity;
	}

	public PlayerType getControls() {
		return controls;
	}

	@Override
	public String toString(){
		return position.toString();
	}

	public void resetElapsedTime() {
		elapsedTime=0;
	}

	public float getElapsedTime() {
	return	elapsedTime;
	}

}
