/*
 * Game object whose own body is built by createBody from the shape settings in state and the local
 * transform, while rendering, activity, texture and update calls go to the inherited physicsBody.
 * The optional picker in filter2 decides whether the model is rendered and which mesh bounds it is
 * handed in applyShader. rotate keeps the built body in step with the local rotation. getRigidBody
 * and disposeBody reach the body that createBody makes, so they need createBody to have run first.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Hittable;
import com.lorvolin.actor2.Picker;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.core.AbstractAnimation;
import com.lorvolin.normalmap.Shader;

public class DynamicEntity extends BaseGameObject {
	
	/**
	 * Null until createBody runs.
	 */
	PhysicsBody body;
	Transformer listener;
	Picker filter2;
	
	public DynamicEntity(CameraController parentController, ActionStack actionStack){
		super(parentController, actionStack);
		// Margin 0 (getMargin's default) is what the body's shape and construction info receive.
	}
	
	@Override
	public void render(f_2 modelBatch, c_2 lightEnvironment, com.badlogic.gdx.graphics.a.k shader){
		// drawn only while a picker is set and does not accept the current position
		if (filter2!=null && !filter2.pick(this.localTransform.getPosition(), this.physicsBody.getSpeed()))
			super.render(modelBatch, lightEnvironment, shader);
	}
	
	public void setBodyActive(boolean state){
		this.physicsBody.setActive(state);
	}
	
	public void setFilter(Picker picker){
		this.filter2 = picker;
	}
	
	/** The placement's texture goes with the drawn model's transform. */
	public void setTexture(Object texture){
		this.physicsBody.getPosition().setUserData(texture);
	}
	
	public void setPose(Hittable trackedObject){
		this.physicsBody.setBlocker(trackedObject);
	}
	
	@Override
	public void setListener(Transformer listener){
		this.listener = listener;
	}
	
	@Override
	public boolean isStatic(){
		return false;
	}
	
	@Override
	public void render(a_2 batch, float p2, float p3) {
		
	}


	@Override
	public void onContact(GameObject go, ae intersect) {
		
	}

	@Override
	public void onContactEnd(GameObject go, ae normal) {
		
	}

	/**
	 * getExtent, getCenter, getCollisionObject, getNode and createAnimation all return null here,
	 * so callers must allow for null.
	 */
	@Override
	public com.badlogic.gdx.math.ad getExtent() {
		return null;
	}

	@Override
	public float getRotationSpeed() {
		return 0;
	}

	@Override
	public ae getCenter() {
		return null;
	}

	@Override
	public dg getRigidBody() {
		return this.body.getBody();
	}
	
	@Override
	public void applyShader(Shader shader){
		// While the inherited body has no camera, nothing is done, not even the base call.
		if (this.physicsBody.getCamera()==null) return;	
		// With a picker set, mesh bounds it does not yet contain are passed to it once they have a
		// mesh, before the base shader is applied.
		if (filter2!=null)
			if ((!filter2.contains(this.physicsBody.getMeshBounds())) && (this.physicsBody.getMeshBounds().getMesh()!=null)) filter2.pick(this.physicsBody.getMeshBounds());
		super.applyShader(shader);
	}	
	
	@Override
	public void rotate(float x, float y, float z){
		super.rotate(x,y,z);
		// The body exists only after createBody, so a rotation made earlier changes only the local
		// transform.
		if (this.body!=null){
			this.body.translate(this.localTransform.getRotation());		
		}
	}

	@Override
	public void update(float m) {
		this.physicsBody.update(m);
	}

	void setFriction(float f) {
		
	}

	@Override
	public void createBody() {
		this.body = new PhysicsBody();
		// The owner must be set before any shape setter, because each setter and rebuild read the
		// owner's margin and other settings.
		this.body.setOwner(this);
		// Position and rotation go into the body's world transform before a shape setter runs,
		// because rebuild builds its motion state on that transform's matrix.
		this.body.setPosition(this.localTransform.getPosition());
		this.body.setRotation(this.computeTransform());
		
		// Only SPHERE and BOX call a shape setter, and each setter runs rebuild, which makes the
		// rigid body that setUserData below writes to.
		if (state.type == ShapeType.SPHERE){
			this.body.setSphere(this.state.x);
		} else if (state.type == ShapeType.BOX){
			// Arguments go in as radius, z and y, and setBoxSize halves each one, so radius 2, z 4
			// and y 6 give halves 1, 2 and 3.
			this.body.setBoxSize(this.state.radius, this.state.z, this.state.y);
		}
		
		this.body.setUserData(this);
		this.physicsBody.setTransform(localTransform);
		this.physicsBody.syncMatrices();
	}

	@Override
	public void disposeBody() {
		// Only the body from createBody is disposed, and the inherited physicsBody is left as it
		// is.
		this.body.dispose();
		
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public ge getCollisionObject() {
		return null;
	}

	@Override
	public boolean isKinematic() {
		return false;
	}

	@Override
	public AbstractAnimation getNode() {
		return null;
	}

	/** Margin 0 is what the body's shape and construction info receive, so the body is static. */
	@Override
	public float getMargin() {
		return 0;
	}

	@Override
	public AbstractAnimation createAnimation() {
		return null;
	}

}
