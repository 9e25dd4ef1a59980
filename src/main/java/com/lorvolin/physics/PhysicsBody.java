/*
 * Wraps one rigid body with its shape, motion state and construction info, and builds all of them
 * again each time a shape setter runs. Each setter stores a new shape and calls rebuild, which
 * reads settings from the owner, so setOwner must come first. The motion state works on
 * worldTransform's matrix, which setPosition and setRotation fill before a build and getPosition
 * and updateTransform read back. translate, moveBy and setScale change the live body's matrix and
 * skip it when no body exists, but the velocity, force, impulse and torque calls need a body.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.physics.bullet.collision.cn;
import com.badlogic.gdx.physics.bullet.collision.cy;
import com.badlogic.gdx.physics.bullet.collision.cz;
import com.badlogic.gdx.physics.bullet.collision.dq;
import com.badlogic.gdx.physics.bullet.collision.hi;
import com.badlogic.gdx.physics.bullet.collision.ix;
import com.badlogic.gdx.physics.bullet.collision.ja;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.badlogic.gdx.physics.bullet.linearmath.bl;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor2.GameObject;

public class PhysicsBody {

	public PhysicsBody(){
		worldTransform.reset();
		impulse = new ae();
		torque = new ae();
		offset = new y();
		materials = new b_2<com.badlogic.gdx.graphics.a.e.b>();
	}
	
	dg body;
	dq shape;
	/**
	 * The shape the current body was built from, kept so rebuild can tell whether the shape was
	 * replaced.
	 */
	private dq builtShape;
	dg.a bodyInfo;
	TransformMotionState motionState;
	/**
	 * Shared scratch: setScale stores the scale here, but getPosition and moveBy overwrite it with
	 * a read position or a move vector.
	 */
	ae scale = new ae();
	Matrix4 transform = new Matrix4();
	ModelTransform worldTransform = new ModelTransform();
	ae position = new ae();
	
	ae velocityOut = new ae();
	ae force = new ae();
	Matrix4 matrixTmp = new Matrix4();
	/**
	 * applyForce reuses this field to hold its argument too.
	 */
	ae impulse;
	ae torque;
	y offset;
	b_2<com.badlogic.gdx.graphics.a.e.b> materials;
	
	GameObject owner;
	
	public void setUserData(Object userData){
		body.j_3 = userData;
	}
	
	public void setScale(ae value){
		this.setScale(value.a, value.b, value.c);
	}
	
	public void setCompoundShape(){
		this.shape = new cy(materials);
		// Position is reset to the origin here, while the sphere, cylinder, box and hull setters
		// pass it to the new shape along with the owner's margin.
		position.a(0,0,0);
		rebuild();
	}
	
	public void setCapsule(ae size, float height){
		this.shape = new ja(size, height);
		position.a(0,0,0);
		rebuild();
	}
	
	public void addMaterial(com.badlogic.gdx.graphics.a.e.b material){
		this.materials.a(material);
	}
	
	public void setSphere(float r){
		this.shape = new ix(r);
		this.shape.a(this.owner.getMargin(), position);
		rebuild();
	}
	
	public void setCylinder(float r, float height){
		this.shape = new cz(height, r);
		this.shape.a(this.owner.getMargin(), position);
		rebuild();
	}	
	
	public void setBoxSize(float sx, float sy, float sz){
		// Sizes are halved, so 2, 4 and 6 give 1, 2 and 3.
		ae half = new ae(sx / 2, sy / 2, sz/2);
		this.shape = new cn(half);
		this.shape.a(this.owner.getMargin(), position);
		rebuild();
	}
	
	public void addMeshPart(h_2 model, int node, int child, int part){
		// When child is 0 or more, the part is read from that child of the node; any negative
		// child reads the part from the node itself.
		if (child>-1)
			this.materials.a(model.c_3.a(node).a(child).i.a(part).a);
		else
			this.materials.a(model.c_3.a(node).i.a(part).a);
	}
	public void setOwner(GameObject owner){
		this.owner = owner;
	}
	
	/**
	 * Calls h on the old body and motion state, and on the old shape only when it is not the new
	 * one, so a shape kept across rebuilds is not touched. It then builds a motion state on
	 * worldTransform's matrix and a body whose construction info holds the owner's margin, the
	 * shape and position, plus the owner's scale-Y, half-size and damping values.
	 */
	void rebuild(){
		if (this.body!=null) this.body.h();
		if (this.motionState!=null) this.motionState.h();
		if (this.builtShape!=null && this.builtShape!=this.shape) this.builtShape.h();
		this.builtShape = shape;
		motionState = new TransformMotionState(this.worldTransform.getTransform());
		this.bodyInfo = new dg.a(owner.getMargin(), motionState, shape, position);
		this.bodyInfo.g(owner.getScaleY());
		this.bodyInfo.d(owner.getHalfSize());
		this.bodyInfo.c(owner.getDamping());
		this.body = new dg(bodyInfo);
		this.bodyInfo.h();
		// transform and the position data are refreshed from the new motion state, so they match
		// the new body when rebuild returns.
		this.motionState.d(transform);
		this.getPosition();
	}
	
	/** Builds the body from the given construction info instead of a shape setter's. */
	public void build(dg.a info){
		this.bodyInfo = info;
		// Shape, builtShape and motionState stay as they were, so getPosition and updateTransform
		// still depend on an earlier rebuild.
		this.body = new dg(info);
	}

	/**
	 * Makes the body kinematic and keeps it awake: Bullet puts a kinematic body that stands still
	 * to sleep, and a sleeping body meets no static one.
	 */
	public void setKinematic(){
		this.body.j(this.body.T() | 2);
		this.body.c(4);
	}
	
	public void setPosition(ae pos){
		this.worldTransform.setPosition(pos);
		this.worldTransform.refreshMatrix();
	}
	
	public void setRotation(com.badlogic.gdx.math.Quaternion rot){
		this.worldTransform.setRotation(rot);
		this.worldTransform.refreshMatrix();
	}
	
	/**
	 * The three points are fixed at (-0.1, 0, 0.1), (0.1, 0, 0.1) and (0, 0, -0.1), so radius
	 * changes only each point's margin and not the points.
	 */
	public void setConvexHull(float radius){
		ae[] points = new ae[3];
		for (int i = 0; i < points.length; i++) points[i] = new ae();
		points[0].a(-0.1f, 0, 0.1f);
		points[1].a(0.1f, 0, 0.1f);
		points[2].a(0, 0, -0.1f);
		float[] margins = new float[points.length];
		for (int i = 0; i < margins.length; i++) margins[i] = radius;
		
		this.shape = new hi(points, margins, 3);
		this.shape.a(this.owner.getMargin(), position);
		rebuild();
	}
	
	public void translate(float x, float y, float z){
		if (this.body!=null){
			Matrix4 m = this.body.au();
			this.offset.a(x, y, z);
			m.c(this.offset);
			this.body.f(m);
		}
	}
	
	/**
	 * Both translate overloads use the offset field as scratch, so getOffset returns whatever the
	 * last call put there.
	 */
	public void translate(com.badlogic.gdx.math.Quaternion rot){
		if (this.body!=null){
			Matrix4 m = this.body.au();
			this.offset.a(rot);
			m.c(this.offset);
			this.body.f(m);
		}
	}
	
	/**
	 * Refreshes transform from the motion state, has it write into the scale field, multiplies
	 * worldTransform by it and returns that field itself, so the caller gets the shared instance.
	 */
	public ae getPosition(){
		this.motionState.d(this.transform);
		this.transform.f(this.scale);
		this.worldTransform.multiply(transform);
		return this.scale;
	}
	
	public y getOffset(){
		return this.offset;
	}
	
	public void moveBy(ae vector){
		if (this.body!=null){
			Matrix4 m = this.body.au();
			this.scale.a(vector);
			m.b(this.scale);
			this.body.f(m);		
		}
	}
	
	public void setScale(float sx, float sy, float sz){
		this.scale.a(sx, sy, sz);
		// The values also become worldTransform's position, which is how StaticPlane3D places its
		// body through this method.
		this.worldTransform.setPosition(scale);
		if (this.body!=null){
			Matrix4 m = this.body.au();
			m.h(sx, sy, sz);
			this.body.f(m);
		}
	}
	
	public void setLinearVelocity(ae vector){
		this.setLinearVelocity(vector.a, vector.b, vector.c);
	}
	
	/**
	 * Needs a built body.
	 */
	public void setLinearVelocity(float x, float y, float z){
		this.force.a(x, y, z);
		this.body.p(force);
	}
	
	public ae getLinearVelocity(){
		return this.body.av();
	}
	
	public void applyImpulse(ae vec){
		this.applyImpulse(vec.a, vec.b, vec.c);
	}
	
	public void applyImpulse(float x, float y, float z){
		this.impulse.a(x, y, z);
		// applyImpulse and applyTorque call B on the body before acting, but applyForce does not.
		this.body.B();
		this.body.b(this.impulse, this.velocityOut);
	}
	
	public void applyForce(ae vec){
		this.applyForce(vec.a, vec.b, vec.c);
	}
	
	public void applyForce(float x, float y, float z){
		this.impulse.a(x, y, z);
		this.body.a(this.impulse, this.velocityOut);
	}

		
	public void applyTorque(ae vec){
		this.applyTorque(vec.a, vec.b, vec.c);
	}
	
	public void applyTorque(float x, float y, float z){
		this.torque.a(x, y, z);
		this.body.B();
		this.body.o(this.torque);
	}	
		
	public dg getBody(){
		return this.body;
	}
	
	/**
	 * Each part is checked for null, so dispose also works for a body that never had a shape set.
	 */
	public void dispose(){
		if (this.bodyInfo!=null) this.bodyInfo.h();
		if (this.shape!=null) this.shape.h();
		if (this.body!=null) this.body.h();
		if (this.motionState!=null) this.motionState.h();
	}
	
	/**
	 * Needs the motion state that rebuild creates.
	 */
	public void updateTransform(){
		this.motionState.d(transform);
		this.worldTransform.multiply(transform);
	}
	
	/**
	 * Motion state backed by one external matrix: d and e pass the held matrix and the given one
	 * to each other's a method in opposite directions.
	 */
	static class TransformMotionState extends bl {
		private final Matrix4 target;
		public TransformMotionState(Matrix4 target){
			this.target = target;
		}
		
		@Override
		public void d(Matrix4 out) {
			out.a(target);
		}

		@Override
		public void e(Matrix4 out) {
			target.a(out);
		}
	}	
}
