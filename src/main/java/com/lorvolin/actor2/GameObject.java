/*
 * Declares everything a scene body offers to rendering, physics and collision code, and combines
 * Unit and Sizable. Only six methods are abstract: getScale, getTypeId, getPosition, getShapeType,
 * the three-argument render and setScale(float). Every other member, including all inherited ones,
 * is a default that returns null, 0 or false or does nothing. An implementer compiles by supplying
 * those six and overrides only what it tracks. Callers must read null, 0 and false as "not
 * provided" rather than as real state.
 */
package com.lorvolin.actor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.physics.ShapeType;

public interface GameObject extends Unit,Sizable{
	/**
	 * Both links default to null, so a plain object reports neither a parent nor a child.
	 */
	default GameObject getChild() { return null; }
	default GameObject getParent() { return null; }

	/**
	 * These flags default to false: an object that does not override them reads as off-screen, not
	 * solid, disabled and not dead.
	 */
	default boolean isOnScreen() { return false; }
	default boolean isSolid() { return false; }
	default boolean isEnabled() { return false; }
	default boolean isDead() { return false; }

	/**
	 * Dimensions default to 0, so a caller that divides by getWidth or getHeight must check for
	 * zero on objects that keep the defaults.
	 */
	default float getWidth() { return 0; }
	default float getHeight() { return 0; }
	/**
	 * Abstract, unlike the width and height getters, so every implementer must return its own
	 * scale.
	 */
	ae getScale();
	default float getDensity() { return 0; }
	default float getDepth() { return 0; }

	/**
	 * Defaults to 0, so all objects that leave it alone share the same z index.
	 */
	default int getZIndex() { return 0; }
	/** The kind of body a collision rule asks about (a ship, a sensor, an obstacle, the track). */
	int getTypeId();
	
	/**
	 * The renderable, origin and size default to null, not to an empty value.
	 */
	default h_2 getRenderable() { return null; }
	default ae getOrigin() { return null; }
	default ae getSize() { return null; }
	/**
	 * getPosition and getShapeType are abstract, so every object supplies a position and a shape
	 * kind even when all other geometry keeps its defaults.
	 */
	ae getPosition();

	ShapeType getShapeType();
	
	/**
	 * Transform, world transform, bounds and collision box all default to null and are independent
	 * of each other.
	 */
	default y getTransform() { return null; }
	default com.badlogic.gdx.math.Matrix4 getWorldTransform() { return null; }
	default ad getBounds() { return null; }
	default ad getCollisionBox() { return null; }
	
	default ge getShape() { return null; }
	/**
	 * Delegates to getRigidBody, whose default is null. Overriding getRigidBody makes both methods
	 * return the body; overriding only getBody leaves getRigidBody null.
	 */
	default dg getBody() { return getRigidBody(); }
	default void refresh() {}
	/**
	 * This render must be written by every implementer. The batch overload below does nothing by
	 * default, so that form of drawing happens only where it is overridden.
	 */
	void render(f_2 context,c_2 camera,com.badlogic.gdx.graphics.a.k group);
	default void render(a_2 batch,float width,float height) {}
	
	/**
	 * Destroying, attaching and moving do nothing by default, so these calls leave an object that
	 * does not override them unchanged.
	 */
	default void destroy() {}
	default void attachTo(GameObject object,ae offset) {}
	default void moveBy(ae offset,float speed) {}

	default void setTransformer(Transformer transformer) {}
	default void setLinearVelocity(float x, float y, float z) {}
	/**
	 * Abstract, while the setScale(ae) and setScale(float,float,float) overloads further down are
	 * separate empty defaults that do not forward here.
	 */
	void setScale(float value);
	default void setAngularVelocity(float x, float y,float z) {}
	default void setOrigin(float x,float y,float z) {}
	default void setOrigin(ae origin) {}
	default void setSize(float x,float y,float z) {}
	default void setSize(ae size) {}
	/**
	 * The position setters default to no-ops. An implementer that writes getPosition but not these
	 * setters reports a position that these calls never change.
	 */
	default void setPosition(float x,float y,float z) {}
	default void setPosition(ae point) {}
	default void setRotation(float x,float y,float z) {}
	default void setRotation(ae rotation) {}
	default void setWidth(float value) {}
	default void setHeight(float value) {}
	default void setMass(float value) {}
	default void setDensity(float value) {}

	/**
	 * Flag setters default to no-ops, so setEnabled(true) on an object that keeps the default
	 * isEnabled still reads false afterwards.
	 */
	default void setSolid(boolean value) {}
	default void setEnabled(boolean value) {}
	default void setZIndex(int zIndex) {}
	default void setRegion(u region) {}
	default void setShape(ShapeType shape) {}
	
	/**
	 * Adding or removing a child does nothing by default and getChild stays null, so child links
	 * exist only where both sides are overridden.
	 */
	default void addChild(GameObject child) {}
	default void removeChild(GameObject child) {}


	// Members the implementers override and the physics callers call (plain unless overridden).
	default ae getVelocity() { return null; }
	default void afterSimulation(com.badlogic.gdx.physics.bullet.dynamics.ay world) {}
	default void setVelocity(float p0, float p1, float p2) {}
	default void activate() {}
	/**
	 * Contact bookkeeping is all default: a contact added to a plain object is dropped, hasContact
	 * then returns false and getContactCount returns 0.
	 */
	default void addContact(GameObject p0) {}
	default void applyForce(ae p0) {}
	default void applyForce(float p0, float p1, float p2) {}
	default void applyImpulse(ae p0) {}
	default void applyImpulse(float p0, float p1, float p2) {}
	/**
	 * applyPendingForce does nothing and isForcePending returns false by default, so nothing is
	 * pending unless both are overridden.
	 */
	default void applyPendingForce() {}
	default void applyTorque(ae p0) {}
	default void applyTorque(float p0, float p1, float p2) {}
	default void applyTransform(Transformer p0) {}
	default void clearChildren() {}
	default void clearContacts() {}
	default void clearFlag() {}
	default void clearLinearVelocity() {}
	default void clearListener() {}
	default void clearTorque() {}
	default void createBody() {}
	default void destroyBody() {}
	default void dispose() {}
	default void disposeBody() {}
	default void draw(u p0) {}
	default void flush() {}
	/**
	 * These bounds getters return null by default and are separate from getBounds above;
	 * overriding one does not feed the others.
	 */
	default ad getAabbMax() { return null; }
	default ad getAabbMin() { return null; }
	default float getAngle() { return 0; }
	default float getAngularFactor() { return 0; }
	/**
	 * Returns Object rather than a typed value like the neighbouring getters, so a caller needing
	 * a type must cast the result.
	 */
	default Object getAngularVelocity() { return null; }
	default com.lorvolin.core.AbstractAnimation getAnimation() { return null; }
	default ad getBoundsMax() { return null; }
	default ad getBoundsMin() { return null; }
	default ae getCenter() { return null; }
	default int getChildCount() { return 0; }
	default GameObject getChildObject() { return null; }
	default short getCollisionGroup() { return 0; }
	default short getCollisionMask() { return 0; }
	default ge getCollisionObject() { return null; }
	default float getCollisionRadius() { return 0; }
	default ge getCollisionShape() { return null; }
	default float getCollisionTime() { return 0; }
	default y getCombinedRotation() { return null; }
	default int getContactCount() { return 0; }
	default com.lorvolin.core.AbstractAnimation getController() { return null; }
	default float getDamping() { return 0; }
	default com.badlogic.gdx.math.Vector3 getDrive() { return null; }
	default ad getExtent() { return null; }
	default float getExtra() { return 0; }
	default GameObject getFirstTarget() { return null; }
	default ae getForward() { return null; }
	default int getGroup() { return 0; }
	default float getHalfSize() { return 0; }
	/**
	 * Defaults to 0 and setId ignores its argument, so every object reports id 0 unless both are
	 * overridden.
	 */
	default int getId() { return 0; }
	default ae getLinearVelocity() { return null; }
	default com.badlogic.gdx.math.Quaternion getLocalScale() { return null; }
	default float getMargin() { return 0; }
	default float getMass() { return 0; }
	default com.lorvolin.core.AbstractAnimation getMaterial() { return null; }
	default float getMaxSpeed() { return 0; }
	default h_2 getModel() { return null; }
	default h_2 getModelInstance() { return null; }
	default com.lorvolin.core.AbstractAnimation getNode() { return null; }
	default com.badlogic.gdx.math.Vector3 getNormal() { return null; }
	default float getOffset() { return 0; }
	default float getOffsetX() { return 0; }
	default GameObject getParentObject() { return null; }
	default com.badlogic.gdx.math.Vector3 getPivot() { return null; }
	default com.badlogic.gdx.math.Vector2 getPositionVector() { return null; }
	default float getRadius() { return 0; }
	default dg getRigidBody() { return null; }
	/**
	 * The default setRotation overloads store nothing, so getRotation stays null after any
	 * setRotation call until both sides are overridden.
	 */
	default com.badlogic.gdx.math.Quaternion getRotation() { return null; }
	default float getRotationSpeed() { return 0; }
	default float getScaleX() { return 0; }
	default float getScaleY() { return 0; }
	default float getScaleZ() { return 0; }
	default ad getScreenDelta() { return null; }
	default ad getScreenPosition() { return null; }
	default GameObject getSecondTarget() { return null; }
	default short getShortB() { return 0; }
	default short getShortC() { return 0; }
	default float getSizeX() { return 0; }
	default float getSizeZ() { return 0; }
	default float getSpeed() { return 0; }
	default com.badlogic.gdx.math.Vector3 getSpin() { return null; }
	default ad getTarget2D() { return null; }
	default float getThickness() { return 0; }
	default ae getUp() { return null; }
	default ad getVector2() { return null; }
	default com.badlogic.gdx.math.Vector2 getVelocityVector() { return null; }
	default boolean hasChild(GameObject p0) { return false; }
	default boolean hasContact(GameObject p0) { return false; }
	default boolean isActive() { return false; }
	default boolean isCollisionEnabled() { return false; }
	default boolean isDirty() { return false; }
	default boolean isDoubleSided() { return false; }
	default boolean isFilterEnabled() { return false; }
	default boolean isFlagA() { return false; }
	default boolean isFlagD() { return false; }
	default boolean isFlagged() { return false; }
	default boolean isForcePending() { return false; }
	default boolean isGrounded() { return false; }
	default boolean isHit() { return false; }
	default boolean isKinematic() { return false; }
	default boolean isLocked() { return false; }
	default boolean isSleeping() { return false; }
	default boolean isStatic() { return false; }
	/**
	 * Defaults to false while Unit.setVisible is a no-op, so setVisible(true) on an object that
	 * overrides neither still reads invisible.
	 */
	default boolean isVisible() { return false; }
	default void onAttach() {}
	/**
	 * Collision, contact and transform callbacks have empty default bodies; an implementer reacts
	 * only to those it overrides.
	 */
	default void onCollision(GameObject p0, ae p1) {}
	default void onCollisionEnd(GameObject p0, ae p1) {}
	default void onContact(GameObject p0, ae p1) {}
	default void onContactEnd(GameObject p0, ae p1) {}
	default void onEnd() {}
	default void onFrame(float p0) {}
	default void onRemoved() {}
	default void onStart() {}
	default void onTransform(GameObject p0, com.badlogic.gdx.math.Vector3 p1) {}
	default void onTransformEnd(GameObject p0, com.badlogic.gdx.math.Vector3 p1) {}
	default void removeContact(GameObject p0) {}
	default void resetState() {}
	default void rotate(float p0, float p1, float p2) {}
	default void setActive(boolean p0) {}
	default void setAngle(float p0) {}
	default void setAngularDamping(float p0) {}
	default void setAngularVelocity(com.badlogic.gdx.math.Vector3 p0) {}
	default void setBatch(u p0) {}
	default void setCamera(a_2 p0, float p1, float p2) {}
	default void setCenter(com.badlogic.gdx.math.Vector3 p0) {}
	default void setCenter(float p0, float p1, float p2) {}
	default void setChild(GameObject p0) {}
	default void setChildObject(GameObject p0) {}
	default void setCollisionEnabled(boolean p0) {}
	default void setCollisionGroup(short p0) {}
	default void setCollisionMask(short p0) {}
	default void setCollisionTime(float p0) {}
	default void setContactListener(Transformer p0) {}
	default void setDamping(float p0) {}
	default void setDirty(boolean p0) {}
	default void setDynamic(boolean p0) {}
	default void setFilterEnabled(boolean p0) {}
	default void setFirstTarget(GameObject p0) {}
	default void setFlagA(boolean p0) {}
	default void setFlagD(boolean p0) {}
	default void setGravity(float p0, float p1, float p2) {}
	default void setGrounded(boolean p0) {}
	default void setGroup(int p0) {}
	default void setHalfSize(float p0) {}
	default void setHit(boolean p0) {}
	default void setId(int p0) {}
	default void setIndex(int p0) {}
	default void setLinearDamping(float p0) {}
	/**
	 * setLinearVelocity has three overloads (three floats above, a Vector3, and an ae with a
	 * float). Each default is independent, so overriding one leaves the others as no-ops.
	 */
	default void setLinearVelocity(com.badlogic.gdx.math.Vector3 p0) {}
	default void setLinearVelocity(ae p0, float p1) {}
	default void setListener(Transformer p0) {}
	default void setLocalPosition(float p0, float p1, float p2) {}
	default void setLocalScale(com.badlogic.gdx.math.Vector3 p0) {}
	default void setLocalScale(float p0, float p1, float p2) {}
	default void setNormal(com.badlogic.gdx.math.Vector3 p0) {}
	default void setNormal(float p0, float p1, float p2) {}
	default void setOffset(ae p0) {}
	default void setOffset4(float p0, float p1, float p2) {}
	default void setOrientation(com.badlogic.gdx.math.Vector3 p0, float p1) {}
	default void setOrientation(float p0, float p1, float p2) {}
	default void setParent(GameObject p0) {}
	default void setParentObject(GameObject p0) {}
	default void setRadius(float p0) {}
	default void setRestitution(float p0) {}
	default void setRotation(com.badlogic.gdx.math.Vector3 p0, float p1) {}
	default void setScale(ae p0) {}
	default void setScale(float p0, float p1, float p2) {}
	default void setScaleVector(com.badlogic.gdx.math.Vector3 p0) {}
	default void setScaleX(float p0) {}
	default void setScaleY(float p0) {}
	default void setScaleZ(float p0) {}
	default void setSceneRef(a_2 p0, float p1, float p2) {}
	default void setSecondTarget(GameObject p0) {}
	default void setSelected(boolean p0) {}
	default void setShapeType(ShapeType p0) {}
	default void setShortB(short p0) {}
	default void setShortC(short p0) {}
	default void setSizeX(float p0) {}
	default void setSizeZ(float p0) {}
	default void setSkeletalData(u p0) {}
	default void setSpeed(float p0) {}
	default void setTarget(com.badlogic.gdx.math.Vector3 p0) {}
	default void setThickness(float p0) {}
	default void setUserListener(Transformer p0) {}
	default void setVelocity(com.badlogic.gdx.math.Vector3 p0) {}
	default void setVelocityX(float p0) {}
	default void step(float p0) {}
	default void turn(float p0) {}
	/**
	 * update, step, updateMotion and onFrame each take a float and default to nothing. None calls
	 * another, so overriding one does not make the others act.
	 */
	default void update(float p0) {}
	default void updateMotion(float p0) {}
}
