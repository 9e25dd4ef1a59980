/*
 * A player object whose animation, rendering and motion all go to one ComponentGroup made in the
 * constructor, with this body set as the group's target. Speed reads come from the group's X
 * offset, and max-speed reads come from its Y offset, which setVelocityX writes. setSpeed and
 * updateMotion both pass a value into controller.update. The physics-facing overrides return null,
 * return false or do nothing, and the enabled and frozen flags are only stored and returned here.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor.Threshold;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.core.AbstractAnimation;
import com.lorvolin.physics.BaseGameObject;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.ComponentGroup;
import com.lorvolin.physics.EmptyRenderable;

public class PlayerBody extends BaseGameObject {

	boolean enabled = true;
	boolean frozen = false;
	ComponentGroup controller;

	
	public PlayerBody(CameraController cam,ActionStack stack) {
		super(cam,stack);
		// The group gets this body as owner; createAnimation returns the same group.
		controller = new ComponentGroup(cam);
		// The same group object serves as the renderer here and as the animation that
		// createAnimation returns, so a change through one shows in the other.
		renderer = controller;
		controller.setTarget(this);
		setOffset(0, 2, 6);
		setDamping(0.2f);
	}
	
	@Override
	public boolean isGrounded() {
		return false;
	}

	@Override
	public void applyTransform(Transformer transform) {

		
	}

	@Override
	public void onCollision(GameObject other,com.badlogic.gdx.math.ae normal) {

		
	}

	@Override
	public void onCollisionEnd(GameObject other, com.badlogic.gdx.math.ae normal) {
		
	}

	@Override
	public void render(a_2 g,float x,float y) {

		
	}

	@Override
	public float getSpeed() {
		return controller.getOffsetX();
	}

	@Override
	public void setSpeed(float speed) {
		// The value goes to controller.update, the same call updateMotion makes with the frame
		// delta; getSpeed reads the group's X offset, not this value.
		controller.update(speed);
	}
	

	public PlayerBody setThresholds(b_2<Threshold> thresholds){
		controller.setFrames(thresholds);
		return this;
	}

	public PlayerBody addEffect(EmptyRenderable effects){
		controller.applyPaint(effects);
		return this;
	}	

	public PlayerBody addEffects(EmptyRenderable effects[]){
		// Effects go to applyPaint one at a time in array order; a null array throws
		// NullPointerException at effects.length.
		for(int i=0;i<effects.length;i++){
			controller.applyPaint(effects[i]);
		}
		return this;
	}	
	
	@Override
	public float getAngle() {
		
		return 0;
	}

	@Override
	public float getMaxSpeed() {
		return controller.getOffsetY();
	}

	@Override
	public void setVelocityX(float x) {
		controller.withOffsetY(x);
		
	}

	@Override
	public AbstractAnimation createAnimation() {
		return controller;
	}

	@Override
	public Vector2 getPositionVector() {
		// The position, velocity, body and shape getters all return null, so callers must check
		// for null before using them.
		return null;
	}

	@Override
	public dg getBody() {
		return null;
	}

	@Override
	public Vector2 getVelocityVector() {
		return null;
	}

	@Override
	public ge getShape() {
		return null;
	}

	@Override
	public boolean isStatic() {
		return false;
	}

	@Override
	public void createBody() {
		
	}

	@Override
	public void destroyBody() {
		
	}

	public void setEnabled(boolean flag){
		enabled = flag;
	}
	@Override
	public void updateMotion(float delta) {
		// Only the group is advanced per step; no position update happens here.
		controller.update(delta);
	}
	

	@Override
	public void reset(){
		
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
}
