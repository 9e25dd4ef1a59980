package com.lorvolin.core;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Motion;
import com.lorvolin.api.Widget;
import com.lorvolin.model.ObjectKind;

public class SwingController implements Widget {
	Motion source;
	Motion target;
	float scale;
	boolean engaged;
	Vector2 offset;
	Vector2 force;
	Vector2 velocity;//currently not updated
	Vector2 toSource;
	Vector2 targetPosition;
	boolean ready;
	float distance;
	float angleSpeed;//max speed for moving angle
	float slack;
	float ratio;
	AngleLimiter limiter;
	
	public SwingController() {
		initialize();
	}
	
	public SwingController(Motion source, Motion target) {
		initialize();
		// Despite their names, attachChild sets the source and detachChild sets the target;
		// detachChild also clears the offset.
		attachChild(source);
		detachChild(target);
	}
	
	void initialize() {
		offset = new Vector2();
		force = new Vector2();
		velocity = new Vector2();
		targetPosition = new Vector2();
		ready = false;
		toSource = new Vector2();
		// between negative PI/2 and positive PI/2
		limiter = new AngleLimiter(-1.5707964f, 1.5707964f, 3.1415927f);
		limiter.setAngles(0f, 0f);
		// Goes through setScaleY, so the default slack is 100.
		setScaleY(100f);
	}

	/**
	 * Sets the target position.
	 */
	@Override
	public void setSize3(float x, float y) {
		this.targetPosition.d(x, y);
	}

	/**
	 * @param source the source to set
	 */
	@Override
	public void attachChild(Motion source) {
		this.source = source;
	}

	/**
	 * Sets the ready flag; while set, the target position is not
	 * taken from the target body.
	 * @param active the ready state to set
	 */
	@Override
	public void setVisible(boolean active) {
		this.ready = active;
	}
	
	public void resetSteering() {
		limiter.setAngles(0f, 0f);
	}
	
	/**
	 * Sets the offset.
	 */
	public void setOffset(float x, float y) {
		this.offset.d(x, y);
	}
	
	/**
	 * @param origin The target position to set
	 */
	@Override
	public void setOrigin(Vector2 origin) {
		this.setSize3(origin.d, origin.e);
	}
	
	/**
	 * Sets the target body and clears the offset.
	 */
	@Override
	public void detachChild(Motion target) {
		this.target = target;
		offset.d(0f, 0f);
	}

	/**
	 * @param scale the scale X to set
	 */
	@Override
	public void setX(float scale) {
		this.scale = scale;
	}	

	/**
	 * @param engaged the engaged to set
	 */
	@Override
	public void setEnabled(boolean engaged) {
		this.engaged = engaged;
	}	
	
	/**
	 * @return the ready flag
	 */
	@Override
	public boolean isSelected() {
		return ready;
	}
	
	@Override
	public void setY(float f) {
		angleSpeed = f;
		// The value is both stored and passed to the limiter as its maximum speed.
		limiter.setMaxSpeed(angleSpeed);
	}
	
	public boolean isStretched() {
		// Stretched means the target lies left of the source by more than slack. For example, with
		// source x 300, target x 150 and slack 100, 150 - 300 + 100 = -50. Both bodies must be
		// set.
		return engaged && target.getPosition().d - source.getPosition().d + slack < 0;
	}
	
	@Override
	public void setDepth2(float f) {
		ratio = f;
	}
	
	@Override
	public boolean isFocused() {
		return engaged;
	}
	
	public Motion getSource() {
		return source;
	}
	
	/**
	 * @param distance the distance
	 */
	@Override
	public void setScaleX(float distance) {
		float last = target.getOrigin().b();
		this.distance = distance;
		// Float division: a zero divisor gives infinity or NaN instead of an exception.
		this.ratio = distance/last;
	}
	
	/**
	 * @param f the slack to set
	 */
	@Override
	public void setScaleY(float f) {
		slack = f;
	}
	
	@Override
	public void setOpacity2(float timeStep) {
		// Checked first on every step, so a dead source or target disengages before any force is
		// applied. Both must be non-null while engaged.
		if(engaged && (!source.isAlive() || !target.isAlive())) {
			engaged = false;
		}
		if(engaged) {
			float angle1;
			float steerDir;
			// While ready, the position set by setSize3 or setOrigin is kept instead of following
			// the target body.
			if(!ready && target != null) {
				targetPosition.a(target.getPosition());
			}			
				toSource.d(targetPosition.d - source.getPosition().d, targetPosition.e - source.getPosition().e);
				float dx1 = targetPosition.d+offset.d-source.getPosition().d;
				// The angle aims at the target plus offset; toSource leaves the offset out.
				angle1 = MathUtils.a(targetPosition.e+offset.e-source.getPosition().e, dx1);
				float dx = 2*(angle1 - MathUtils.a(source.getOrigin().e, source.getOrigin().d));
				if(!(dx > 3.1415927f)) {
					steerDir = dx < -3.1415927f ? -1 : (dx == -3.1415927f ? 0 : 1);
				}
				force.d(MathUtils.b(angle1), MathUtils.a(angle1));
				force.h(scale).b();
				// DYNAMIC bodies receive the force through moveTo, KINEMATIC and TEXTURE bodies
				// receive it as velocity, and any other kind is not moved.
				if(source.getSettings() == ObjectKind.DYNAMIC) {
					source.moveTo(force.d, force.e, true);
				} else if(source.getSettings() == ObjectKind.KINEMATIC || source.getSettings() == ObjectKind.TEXTURE) {
					source.setVelocity(force.d, force.e);
				}						
		}
	}	
		
	@Override
	public void show() {
		engaged = true;
	}

	@Override
	public void hide() {
		engaged = false;
	}
}
