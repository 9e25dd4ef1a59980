/*
 * Drives a Motion body toward one of two stored points: phase START picks the start point, any
 * other phase the end point. restart sets a velocity that covers the gap in speed time units, or
 * places the body directly when speed is not positive. update then advances the body and stops it
 * on arrival or once the distance starts growing.
 */
package com.lorvolin.core;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Motion;
import com.lorvolin.model.EdgeKind;

/**
 * Moves a body between a start point and an end point.
 */
public class Follower {
	final static float UNIT = 1f;
	float speed; // time to reach the target
	PingPongValue timer;
	Motion body;
	Vector2 endPoint;
	Vector2 startPoint;
	boolean paused;
	boolean finished;
	float distance;
	float lastDistance;
	EdgeKind phase;

	public Follower(Motion body) {
		this.body = body;
		startPoint = new Vector2();
		endPoint = new Vector2();
		phase = EdgeKind.START;
		lastDistance = 0;
		distance = 0;
		paused = false;
	}

	public Vector2 getEndPoint() {
		return endPoint;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setEndPoint(float x, float y) {
		endPoint.d(x, y);
	}

	public void setPhase(EdgeKind phase) {
		this.phase = phase;
	}

	// pause/unpause follower.
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setStartPoint(Vector2 startPoint) {
		this.startPoint.a(startPoint);
	}

	public Vector2 getStartPoint() {
		return startPoint;
	}

	public void setEndPoint(Vector2 endPoint) {
		this.endPoint.a(endPoint);
	}

	public void update(float timeStep) {
		// Pausing only freezes body movement; the arrival check below still runs.
		if (!paused)
			body.update(timeStep);
		if (!finished) {
			final Vector2 currentTarget = currentTarget();
			lastDistance = distance;
			distance = currentTarget.g(body.getPosition());
			// arrived, or moving away from the target
			if (distance < UNIT || distance > lastDistance) {
				finished = true;
				// Snaps to the exact target, discarding any overshoot from the last step.
				body.setPosition(currentTarget);
				stop();
			}
		}
	}

	public void moveBy(float dx, float dy) {
		body.setBounds(dx, dy);
	}

	public void moveTo(Vector2 point) {
		moveBy(point.d, point.e);
	}

	public void restart() {
		stop();
		final Vector2 to = currentTarget();
		if (speed > 0f) {
			final float dx = to.d - body.getPosition().d;
			final float dy = to.e - body.getPosition().e;
			// Example: a gap of 10 with speed 2 gives a velocity component of 5, so the whole gap
			// is covered in 2 time units.
			final float velocityX = dx / speed;
			final float velocityY = dy / speed;
			body.setVelocity(velocityX, velocityY);
			distance = to.g(body.getPosition());
			// Setting both values equal keeps the first update from reading a stale lastDistance
			// as moving away.
			lastDistance = distance;
			finished = false;
		} else {
			body.setPosition(to);
		}
	}

	Vector2 currentTarget() {
		final Vector2 end = endPoint;
		return phase == EdgeKind.START ? startPoint : end;
	}

	void stop() {
		body.setVelocity(0f, 0f);
	}
}
