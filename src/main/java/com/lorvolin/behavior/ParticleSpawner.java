package com.lorvolin.behavior;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Handle;

/**
 * Starts particles on a ParticleEmitter: count times a second it emits burst particles at the
 * listener's position, moving along the direction. Without repeating it stops after count
 * emissions, until reset.
 */
public class ParticleSpawner {
	ParticleEmitter emitter;
	Handle listener;
	int burst = 1;
	int count = 1;
	boolean active;
	boolean repeating;
	float directionX;
	float directionY = 1f;
	float elapsed;
	int emitted;

	public void setEmitter(ParticleEmitter emitter) {
		this.emitter = emitter;
	}

	public void setBurst(int burst) {
		this.burst = burst;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setDirection(float x, float y) {
		directionX = x;
		directionY = y;
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}

	/** The listener gives the spawn position each time particles start. */
	public void setListener(Handle listener) {
		this.listener = listener;
	}

	public void reset() {
		elapsed = 0f;
		emitted = 0;
	}

	public void update(float delta) {
		if (!active || emitter == null || listener == null || count <= 0) {
			return;
		}
		elapsed += delta;
		float interval = 1f / count;
		while (elapsed >= interval) {
			elapsed -= interval;
			if (!repeating && emitted >= count) {
				return;
			}
			emitted++;
			for (int i = 0; i < burst; i++) {
				Vector2 position = listener.getPosition();
				emitter.emit(position.d, position.e, directionX, directionY);
			}
		}
	}
}
