/*
 * Keeps a collision object whose shape init makes from shapeInfo.x, together with a motion state
 * built on worldTransform's matrix. translate stores a position and, once init has run, writes it
 * into the collision object's matrix. getPosition reads the motion state back into transform and
 * position. setShapeInfo must precede init, and setUserData needs init to have run.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.physics.bullet.collision.dk;
import com.badlogic.gdx.physics.bullet.collision.dq;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.collision.ix;
import com.badlogic.gdx.physics.bullet.linearmath.bl;

public class KinematicBody {

	dk collisionObject;
	ShapeDescriptor shapeInfo;
	Matrix4 transform = new Matrix4();
	ModelTransform worldTransform = new ModelTransform();
	dq shape;
	bl motionState;
	ae position = new ae();
	
	public void setShapeInfo(ShapeDescriptor sd){
		this.shapeInfo = sd;
	}
	
	public void translate(float x, float y, float z){
		position.a(x, y, z);
		// Before init only the stored position changes.
		if (collisionObject!=null){
			Matrix4 m = this.collisionObject.K();
			m.b(position);
			this.collisionObject.a(m);
		}
	}
	
	public void translate(ae pos){
		this.translate(pos.a, pos.b, pos.c);
	}
	
	public void setUserData(Object userData){
		collisionObject.j_3 = userData;
	}
	
	public void init(){

		motionState = new com.badlogic.gdx.physics.bullet.linearmath.aw(worldTransform.getTransform());
		
		shape = new ix(shapeInfo.x);			
		collisionObject = new ge();
		collisionObject.a(shape);
		// collision flag 4: no contact response
		collisionObject.j(collisionObject.T() | 4);
		// Reads the motion state into transform and position right away, so position holds current
		// data once init returns.
		this.getPosition();
	}
	
	public dk getCollisionObject(){
		return collisionObject;
	}
	
	
	public ae getPosition(){
		this.motionState.d(this.transform);
		this.transform.f(this.position);
		this.worldTransform.multiply(transform);
		return this.position;
	}
	
	public void dispose(){
		if (shape!=null) this.shape.h();
		if (this.collisionObject!=null) this.collisionObject.h();
		if (this.motionState!=null) this.motionState.h();
	}
	
}
