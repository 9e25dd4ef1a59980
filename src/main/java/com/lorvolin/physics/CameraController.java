/*
 * Drives a Camera in one of two modes: following a GameObject from an offset set by followDistance
 * and heightOffset, or turning it by a rotation read from a MouseController fed with touch drags.
 * Rotation requests all go into targetRotationQuat. While following, update passes
 * targetRotationQuat and smoothing to lookRotationQuat.a each frame and builds the view direction
 * from lookRotationQuat. The picking and nearness tests compare values against
 * GeometryUtils.COS_LIMIT_ANGLE or a fixed 100. Many tmp vectors are shared between methods, so a
 * vector one method returns is overwritten by later calls.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.Camera;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Hittable;
import com.lorvolin.actor2.Picker;
import com.lorvolin.actor2.Transformable;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.TouchState;

public class CameraController implements Transformable, Picker, Hittable{

	Camera camera;
	float heightOffset;
	com.badlogic.gdx.math.Vector3 tmpDirection;
	com.badlogic.gdx.math.Vector3 tmpPosition;
	com.badlogic.gdx.math.Vector3 offset;
	float followDistance;
	float smoothing;
	boolean hasTarget;
	GameObject target;
	com.badlogic.gdx.math.Vector3 tmpVector;
	boolean enabled;
	com.badlogic.gdx.math.Vector3 tmpTargetUp;
	com.badlogic.gdx.math.Vector3 tmpUp;
	com.badlogic.gdx.math.Vector3 tmpTarget;
	com.badlogic.gdx.math.y lookRotationQuat;
	boolean rotationDirty;
	com.badlogic.gdx.math.y lookRotation;
	com.badlogic.gdx.math.Vector3 worldUp;
	com.badlogic.gdx.math.Vector3 worldRight;
	com.badlogic.gdx.math.y targetRotationQuat;
	com.badlogic.gdx.math.Vector3 tmpAxis;
	com.badlogic.gdx.math.Vector3 tmpOffset;
	MouseController shake;
	/**
	 * Builds its own 67 degree camera sized from GameConfig; initialize must come after the camera
	 * is set, since it reads camera.a and writes camera.c.
	 */
	public CameraController(){
		this.camera = new com.badlogic.gdx.graphics.PerspectiveCamera(67f, GameConfig.screenWidth, GameConfig.screenHeight);
		camera.a.a(0f, 20f, 21.89f);
		camera.a(0f, 0f, 0f);
		camera.b();
		camera.h = 1f;
		camera.i = 50f;
		camera.a();
		enabled=false;
		
		initialize();
	}
	
	public CameraController(Camera camera) {
		this.camera = camera;
		initialize();
	}
	/**
	 * Defaults: smoothing 0.05, followDistance 1.6, heightOffset 0.6, worldUp (0, 0, -1) and
	 * worldRight (0, 1, 0).
	 */
	void initialize(){
		smoothing = 0.05f;
		tmpPosition = new com.badlogic.gdx.math.Vector3();
		tmpDirection = new com.badlogic.gdx.math.Vector3();
		tmpOffset = new com.badlogic.gdx.math.Vector3();
		offset = new com.badlogic.gdx.math.Vector3();
		tmpVector = new com.badlogic.gdx.math.Vector3();
		tmpTargetUp = new com.badlogic.gdx.math.Vector3();
		lookRotation = new  com.badlogic.gdx.math.y();
		followDistance = 1.6f;
		heightOffset = 0.6f;
		worldUp = new com.badlogic.gdx.math.Vector3(0f, 0f,-1f);
		worldUp.k();
		worldRight = new com.badlogic.gdx.math.Vector3(0f, 1f,0f);
		worldRight.k();
		tmpAxis = new com.badlogic.gdx.math.Vector3();
		lookRotation.a(0f,0f, 0f);
		lookRotationQuat= new com.badlogic.gdx.math.y();
		lookRotationQuat.a(worldRight, 0f);
		targetRotationQuat = new com.badlogic.gdx.math.y();
		camera.c.a(worldRight);
		rotationDirty = false;
		tmpVector.a(camera.a);
		tmpUp = new com.badlogic.gdx.math.Vector3();
		tmpTarget = new com.badlogic.gdx.math.Vector3();
		shake = new MouseController();
	}
	
	
	
	/**
	 * Setting a target switches update into follow mode; no method in this class sets hasTarget
	 * back to false.
	 */
	public void setTarget (GameObject target) {
		this.target = target;
		tmpTargetUp.a(target.getPosition());
		hasTarget  = true;
	}
	public void setTargetPosition(float x, float y, float z) {
		tmpOffset.a(x, y, z);
		// Only x and y of tmpOffset reach the rotation, and the third argument is fixed at 0, so z
		// has no effect here.
		targetRotationQuat.a(tmpOffset.a, tmpOffset.b, 0f);
		lookRotationQuat.a(targetRotationQuat, smoothing);
		rotationDirty = true;
	}
	public void addTargetOffset(float x, float y, float z){
		tmpOffset.b(x, y, z);
		targetRotationQuat.a(tmpOffset.a ,tmpOffset.b, 0f);
		lookRotationQuat.a(targetRotationQuat, smoothing);
		rotationDirty = true;

	}
	
	/**Sets the target rotation of the camera and the smoothing speed*/
	@Override
	public void setRotation(com.badlogic.gdx.math.y rot,float speed){
		targetRotationQuat.a(rot);
		smoothing = speed;
	}
	
	/**
	 * Drags reach the view only through update's non-follow branch.
	 */
	public void applyTouchDrag(float deltaX, float deltaY, TouchState state){
		shake.onTouch(deltaX, deltaY, state);
	}
	public void setTargetRotation(com.badlogic.gdx.math.y left){
		targetRotationQuat.a(left);
		lookRotationQuat.a(targetRotationQuat, smoothing);
		rotationDirty = true;
	}
	public Camera getCamera(){
		return camera;
	}
	
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}

	public boolean isEnabled () {
		return enabled;
	}
	
	
	public void update(float timeStep){
		if(hasTarget ==true) {
			// follow the target from behind and above
			lookRotationQuat.a(targetRotationQuat,smoothing);
			// Follow mode starts from (0, -1, 0) and reads lookRotationQuat through a; offset then
			// goes through j(followDistance) and b(0, -heightOffset, 0) before camera.a is set
			// from the target position with c.
			tmpPosition.a(camera.a);
			tmpDirection.a(0f, -1f, 0f);
			lookRotationQuat.a(tmpDirection);
			lookRotation.a(tmpDirection);
			
			offset.a(tmpDirection);
			
			offset.j(followDistance);
			offset.b(0f, -heightOffset, 0f);
			
			tmpTargetUp.a(target.getPosition());
			camera.a.a(tmpTargetUp);
			camera.a.c(offset);
			tmpVector.a(camera.a);
		}
		else{			
			// Without a target, the rotation comes from shake and the start direction is (0, 0,
			// -1).
			lookRotationQuat.a(shake.getRotation(lookRotationQuat));
			tmpPosition.a(camera.a);
			tmpDirection.a(0f, 0f, -1f);
		    lookRotationQuat.a(tmpDirection);
		}
		// Both branches pass tmpDirection through k before it becomes camera.b.
		tmpDirection.k();
		
		camera.b.a(tmpDirection);
		camera.a();
	}

	public void translate(float x, float y, float z) {
		// Reuses tmpVector, which update also writes.
		tmpVector.a(x, y, z);
		camera.a.b(tmpVector);
		
	}
	
	/**
	 * Only camera.a changes; camera.c and camera.b are only read to build the axis.
	 */
	public void rotateAroundRight(float rad) {
		tmpAxis.a(camera.c);
		tmpAxis.i(camera.b);
		tmpAxis.k();
			
		tmpVector.a(tmpAxis);
		tmpVector.j(rad);
 		camera.a.b(tmpVector);
	}

	public void rotateAroundUp(float rad) {
		tmpVector.a(camera.b);
		tmpVector.j(rad);
		camera.a.b(tmpVector);
	}

	@Override
	public boolean isNear(float targetX, float targetY, float targetZ) {
		// tmpPosition is overwritten, so any value update left there is lost.
		tmpPosition.a(targetX,targetY, targetZ);
		tmpPosition.c(camera.a);
		return ( tmpPosition.c() < 100f);
	}

	@Override
	public boolean isPointNear(com.badlogic.gdx.math.Vector3 point) {
		return isNear(point.a, point.b, point.c);
	}

	@Override
	public boolean pick(com.badlogic.gdx.math.ae point, float castDistance) {
		// Uses 67 as the default fov, the same figure as the first constructor's camera.
		return pick(point, castDistance, 67f);
	}

	@Override
	public boolean pick(com.badlogic.gdx.math.ae point, float castDistance, float fov) {
		tmpPosition.a(point);
		tmpPosition.c(camera.a);
		tmpPosition.k();
		tmpDirection.a(camera.b);
		tmpDirection.k();
		return (tmpDirection.h(tmpPosition) < GeometryUtils.COS_LIMIT_ANGLE);
	}

	@Override
	public boolean pick(com.badlogic.gdx.math.ae point, com.badlogic.gdx.math.a.a plane) {
		tmpPosition.a(camera.b).k();
		tmpDirection.a(plane.a(tmpUp)).c(point).b(plane.k(tmpTarget));
		float dis0 = tmpDirection.h(tmpPosition);
		tmpDirection.a(plane.a(tmpUp)).c(point).b(plane.l(tmpTarget));
		float dis1 = tmpDirection.h(tmpPosition);
		// Both tests must pass for the plane to count as picked.
		return (dis0 < GeometryUtils.COS_LIMIT_ANGLE && dis1 < GeometryUtils.COS_LIMIT_ANGLE);
	}

	@Override
	public boolean pick(MeshBounds b) {
		// Needs a target from setTarget first, or target.getPosition() throws
		// NullPointerException.
		return GeometryUtil.pointsSameWay(b.getCenter(), b.getMax(), target.getPosition());
	}

	@Override
	public boolean contains(MeshBounds b) {
		tmpPosition.a(camera.b).k();
		return b.intersects(tmpPosition, camera.a,GeometryUtils.COS_LIMIT_ANGLE);
	}
	
	/**
	 * Leaves hasTarget and target as they are, so a following camera keeps following.
	 */
	public void reset(){
		shake.reset();
		lookRotationQuat.m();
		targetRotationQuat.m();
		camera.a.a(0f, 0f, 0f);
	}

	@Override
	public void setRotation(com.badlogic.gdx.math.y rot) {
		// Keeps the current smoothing.
		targetRotationQuat.a(rot);
	}

	public boolean isFollowing() {
		return hasTarget;
	}

	public com.badlogic.gdx.math.Vector3 getPosition() {
		return camera.b;
	}
	
	public com.badlogic.gdx.math.y getRotation(){
		return lookRotationQuat;
	}

	
	/**
	 * Returns the shared tmpDirection, which the next update or pick call overwrites, so callers
	 * must copy it to keep it.
	 */
	public com.badlogic.gdx.math.Vector3 getUpAxis(float scale){
		tmpDirection.a(camera.b).j(scale);
		tmpDirection.b(camera.a);
		return tmpDirection;
	}
}
