package com.lorvolin.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.s;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.ScrollCamera;

/**
 * A fixed pool of 2D particles drawn from one region. Each particle lives a random time between
 * the lifetime bounds, moves with its launch speed (pulled down when gravity is on), may spin, fade
 * and shrink, and dies early once it leaves the bounds around the camera. A ParticleSpawner decides
 * when and where particles start.
 */
public class ParticleEmitter {
	static final float GRAVITY = -300f;

	ScrollCamera context;
	int count;
	Attributes region;
	EntitySprite[] sprites;
	float[] life;
	float[] maxLife;
	float[] velocityX;
	float[] velocityY;
	float[] spin;
	float[] startScale;
	boolean[] alive;
	Color[] colors;
	float minLife = 1f;
	float maxLifeTime = 1f;
	float minScale = 1f;
	float maxScale = 1f;
	float minSpeed;
	float maxSpeed;
	float minSpin;
	float maxSpin;
	boolean looping;
	boolean gravity;
	boolean fading;
	boolean shrinking;
	boolean rotating;
	/** Left and right of the live area, measured from the camera's left edge. */
	float left;
	float right;
	/** How far above and below the camera's bottom edge the live area reaches. */
	float top;
	float bottom;
	b_2 tint = new Color(Color.a);

	public ParticleEmitter(ScrollCamera context, int count) {
		this.context = context;
		this.count = count;
	}

	public void configure(Attributes region) {
		this.region = region;
	}

	public void setLifetime(float min, float max) {
		minLife = min;
		maxLifeTime = max;
	}

	public void setScale(float min, float max) {
		minScale = min;
		maxScale = max;
	}

	public void setSpeedRange(float min, float max) {
		minSpeed = min;
		maxSpeed = max;
	}

	/** Spin speed range in degrees per second. */
	public void setRotation(float min, float max) {
		minSpin = min;
		maxSpin = max;
		rotating = true;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setBounds(float left, float right, float top, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setFading(boolean fading) {
		this.fading = fading;
	}

	public void setShrinking(boolean shrinking) {
		this.shrinking = shrinking;
	}

	public void setRotating(boolean rotating) {
		this.rotating = rotating;
	}

	public void setTint(b_2 tint) {
		this.tint = tint;
	}

	/** Builds the pool; configure must have given the region first. */
	public void initialize() {
		sprites = new EntitySprite[count];
		life = new float[count];
		maxLife = new float[count];
		velocityX = new float[count];
		velocityY = new float[count];
		spin = new float[count];
		startScale = new float[count];
		alive = new boolean[count];
		colors = new Color[count];
		for (int i = 0; i < count; i++) {
			sprites[i] = new EntitySprite(region, new Vector2());
			colors[i] = new Color(Color.a);
		}
	}

	/** Kills every particle. */
	public void reset() {
		for (int i = 0; i < count; i++) {
			alive[i] = false;
		}
	}

	/**
	 * Starts a free particle at (x, y) moving along the direction (dx, dy). Returns false when all
	 * are alive; a looping emitter then restarts the oldest one.
	 */
	public boolean emit(float x, float y, float dx, float dy) {
		int index = -1;
		for (int i = 0; i < count && index < 0; i++) {
			if (!alive[i]) {
				index = i;
			}
		}
		if (index < 0) {
			if (!looping) {
				return false;
			}
			index = 0;
			for (int i = 1; i < count; i++) {
				if (life[i] > life[index]) {
					index = i;
				}
			}
		}
		float speed = s.b(minSpeed, maxSpeed);
		alive[index] = true;
		life[index] = 0f;
		maxLife[index] = s.b(minLife, maxLifeTime);
		velocityX[index] = dx * speed;
		velocityY[index] = dy * speed;
		spin[index] = rotating ? s.b(minSpin, maxSpin) : 0f;
		startScale[index] = s.b(minScale, maxScale);
		EntitySprite sprite = sprites[index];
		sprite.setPosition(x, y);
		sprite.setRotation(rotating ? s.b(0f, 360f) : 0f);
		sprite.setScale(startScale[index]);
		colors[index].a(tint);
		sprite.setTint(colors[index]);
		return true;
	}

	public void update(float delta) {
		if (sprites == null) {
			return;
		}
		float cameraLeft = context.getCameraTransform().a - context.getCamera().j / 2f;
		float cameraBottom = context.getCameraTransform().b - context.getCamera().k / 2f;
		for (int i = 0; i < count; i++) {
			if (!alive[i]) {
				continue;
			}
			life[i] += delta;
			if (life[i] >= maxLife[i]) {
				alive[i] = false;
				continue;
			}
			if (gravity) {
				velocityY[i] += GRAVITY * delta;
			}
			EntitySprite sprite = sprites[i];
			float x = sprite.getPosition().d + velocityX[i] * delta;
			float y = sprite.getPosition().e + velocityY[i] * delta;
			sprite.setPosition(x, y);
			if (x - cameraLeft < left || x - cameraLeft > right
					|| y - cameraBottom > top || y - cameraBottom < -bottom) {
				alive[i] = false;
				continue;
			}
			sprite.setRotation(sprite.getAngle() + spin[i] * delta);
			float remaining = 1f - life[i] / maxLife[i];
			if (shrinking) {
				sprite.setScale(startScale[i] * remaining);
			}
			if (fading) {
				colors[i].M = tint.M * remaining;
				sprite.setTint(colors[i]);
			}
		}
	}

	public void draw(u batch) {
		if (sprites == null) {
			return;
		}
		for (int i = 0; i < count; i++) {
			if (alive[i]) {
				sprites[i].draw(batch);
			}
		}
	}
}
