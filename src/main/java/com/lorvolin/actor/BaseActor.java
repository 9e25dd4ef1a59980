package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Actor;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Context;
import com.lorvolin.api.Controller;
import com.lorvolin.api.Element;
import com.lorvolin.core.AngleLimiter;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for actors. Positions, offsets and scale are mutable vectors owned by the actor,
 * and getters hand them out directly. Rotation and angular velocity are in degrees, while heading
 * and orbit angles are in radians.
 */
public abstract class BaseActor implements Actor,Controller,Context {
	static int instanceCount;
	protected int kind;
	Object userData;
	/** Length of the offset vector. */
	float radius;
	/** The rotation of the actor in degrees. */
	protected float rotation;
	protected int layer;
	/** A list of tags that can be used to sort on. */
	protected List<Integer> tags;
	protected boolean active;
	protected Vector2 velocity;
	/** The acceleration of the object in x and y in units/(s*s). */
	protected Vector2 acceleration;
	/** Slows down the object. */
	protected Vector2 drag;
	/** Change of the rotation in degrees/second. */
	protected float angularVelocity;
	/** Indicates that the actor is positioned relative to its parent. */
	protected boolean anchored;
	protected Element parent;
	protected Alignment anchorAlign;
	protected float margin;
	protected int state;
	protected boolean pivotEnabled;
	protected AngleLimiter angleLimit;
	/** Indicates that the rotation is driven by the angle limiter. */
	protected boolean rotating;
	protected boolean orbiting;
	protected boolean orbitAligned;
	/** The orbital point around which the object is orbiting. */
	protected Vector2 origin;
	/** The orbit radius when orbiting an other object. */
	protected float orbitRadius;
	/** The orbit speed in radians per second. */
	protected float orbitSpeed;
	protected float orbitAngleDeg;
	/** The current orbit angle in radians. */
	protected float orbitAngle;
	ColliderShape boundingShape;
	protected float originalY;
	/** The position of the actor. */
	protected Vector2 position;
	protected Vector2 offset;
	/**
	 * The offset as it was set, used to flip the offset and put it back again.
	 */
	protected Vector2 originalOffset;
	protected Vector2 pivotOffset;
	protected Vector2 scale;
	protected float heading;
	protected Vector2 translation;
	protected boolean visible;
	protected boolean collidable;
	/** Indicates that the offset follows the rotation. */
	protected boolean rotates;
	protected boolean interactive;
	protected Alignment alignment;
	protected float depth;
	protected Color tint=new Color(Color.WHITE);
	protected int serial;

	public BaseActor() {
		// The static counter gives each new instance the next serial, starting at 1. It is never
		// reset, so copies and reset actors keep distinct ids.
		instanceCount++;
		serial=instanceCount;
	}

	@Override
	public Vector2 getOffset() {
		return offset;
	}

	/**
	 * Places the actor to the right of its parent when it is anchored with
	 * right alignment.
	 */
	@Override
	public void updateAnchor() {
		if(anchored) {
			// Only right anchoring moves the actor. Left and None leave the position as it is.
			if (anchorAlign == Alignment.Left)
			{
				return;
			}
			if (anchorAlign == Alignment.Right)
			{
				// A right-anchored actor needs a non-null parent here.
				float parentX=parent.getPosition().d;
				float parentWidth = parent.getWidth();
				if (parent.getAlignment() == Alignment.None)
					parentWidth = parent.getWidth() / 2f;
				if(getAlignment()==Alignment.Left) {
					position.d = parentX + parentWidth + margin;
				}
				else
				{
					// A centred child also moves by half its own width. A 10-wide child would land
					// at 125 plus the margin in the example above.
					position.d = parentX + parentWidth + getWidth()/2f + margin;
				}
				// Goes through setPosition so subclass overrides see the anchored position.
				setPosition(position);
			}
		}
	}

	@Override
	public float getRadius() {
		return radius;
	}

	@Override
	public boolean isCollidable() {
		return collidable;
	}

	@Override
	public boolean isInteractive() {
		return interactive;
	}

	@Override
	public boolean isAnchored() {
		return anchored;
	}

	@Override
	public int getKind() {
		return kind;
	}

	@Override
	public Object getUserData() {
		return userData;
	}

	public int getLayerCount()
	{
		return 0;
	}

	/**
	 * Recalculates the heading from the offset.
	 */
	@Override
	public void updateHeading() {
		// Heading is in radians, unlike rotation.
		heading = MathUtils.atan2(offset.e, offset.d);
	}

	@Override
	public Vector2 getVelocity() {
		return velocity;
	}

	@Override
	public Vector2 getAcceleration() {
		return acceleration;
	}

	@Override
	public Vector2 getDrag() {
		return drag;
	}

	@Override
	public float getAngularVelocity() {
		return angularVelocity;
	}

	@Override
	public void startRotating() {
		rotating = true;
		// Start and target are set to the same value, so the limiter begins at rest.
		angleLimit.setAngles(rotation * 0.017453292F, rotation * 0.017453292F);
	}

	@Override
	public void stopRotating() {
		rotating = false;
	}

	@Override
	public boolean isRotating() {
		return rotating;
	}

	@Override
	public Vector2 getPosition() {
		return 	position;
	}

	protected void resetDefaults() {
		state = 0;
		userData = null;
		collidable = true;
		rotates = false;
		interactive = false;
		kind = 1;
		layer = -1;
		setState(0);
	}

	public int getId() {
		return serial;
	}

	protected void initialize(){
		translation = new Vector2();
		offset = new Vector2(0,0);
		originalOffset = new Vector2(0,0);
		scale = new Vector2(1,1);
		origin = new Vector2();
		pivotOffset = new Vector2();
		size = new Vector2();
		originalSize = new Vector2();
		orbiting=false;
		orbitAligned=false;
		velocity = new Vector2(0,0);
		acceleration = new Vector2(0,0);
		drag = new Vector2(0,0);
		tags = new ArrayList<>();
		trigger();
		active=false;
		setShown(true);
		// The limiter works in radians: ±π/2 as the range and 4π as the top speed. updateRotation
		// converts its angle back to degrees.
		angleLimit = new AngleLimiter(-1.5707964F, 1.5707964F);
		angleLimit.setAngles(0, 0);
		angleLimit.setMaxSpeed(12.566371F);
		rotating = false;
		alignment=Alignment.None;
		anchorAlign=Alignment.None;
		pivotEnabled=false;
	}

	/**
	 * Points the offset in the direction of the rotation, keeping its length.
	 */
	protected void updateRotatedOffset() {
		if (rotates) {
			// Uses the length stored by setOffset. For example, rotation 90 with radius 10 gives
			// an offset of about (0, 10).
			float rx = MathUtils.cos(rotation * 0.017453292F) * radius;
			float ry = MathUtils.sin(rotation * 0.017453292F) * radius;
			offset.set(rx,ry);
		}
	}

	public abstract BaseActor copy();

	public float getScaledHeight() {
		return getHeight()*scale.e;
	}

	public float getScaledWidth() {
		return getWidth()*getScaleX();
	}

	/**
	 * Resets the actor to an untransformed state.
	 */
	public void resetAll() {
		setVisible(false);
		state = 0;
		userData = null;
		collidable = true;
		rotates = false;
		interactive = false;
		kind = 1;
		layer = -1;
		trigger();
		active = false;
		translation.set(0f, 0f);
		offset.set(0f, 0f);
		pivotOffset.set(0f, 0f);
		scale.set(1f, 1f);
		velocity.set(0f, 0f);
		acceleration.set(0f, 0f);
		drag.set(0f, 0f);
		origin.set(0f, 0f);
		orbiting = false;
		orbitAligned = false;
		orbitRadius = 0;
		orbitAngleDeg = 0;
		orbitAngle = 0;
		orbitSpeed = 0;
		angularVelocity = 0;
		rotation = 0;
		heading = 0;
		radius = 0;
		setState(0);
		rotating = false;
		angleLimit.setAngles(0, 0);
		// onInit runs before pivotEnabled and boundingShape are reset. A subclass cannot change
		// those two here, because they are overwritten afterwards.
		onInit();
		pivotEnabled = false;
		boundingShape = ColliderShape.BOUNDINGCIRCLE;
	}

	public void onInit()
	{
	}

	@Override
	public Alignment getAlignment()
	{
		return alignment;
	}

	@Override
	public void setRotation(float angle) {
		if (rotating) {
			// While rotating, the current rotation becomes the limiter's start and the new angle
			// its target. The rotation field changes only in updateRotation.
			angleLimit.setAngles(rotation * 0.017453292F, angle * 0.017453292F);
			return;
		}
		rotation = GeometryUtil.normalizeDegrees(angle);
	}

	@Override
	public void setAcceleration(float x, float y, boolean ignoreMass) {
		acceleration.set(x, y);
	}

	@Override
	public void setTint(b_2 color)
	{
		tint.a(color);
	}

	@Override
	public abstract void draw(u batch);

	@Override
	public void setPosition(Vector2 location) {
		setPosition(location.d, location.e);
	}

	@Override
	public void attachTo(Element parent,Alignment anchorAlign,float margin)
	{
		this.parent=parent;
		this.anchorAlign=anchorAlign;
		this.margin=margin;
	}

	public void setAlignment(Alignment value)
	{
		this.alignment=value;
	}

	public void setBoundingShape(ColliderShape shape) {
		this.boundingShape = shape;
	}

	@Override
	public void setUserData(Object userData) {
		this.userData=userData;
	}

	@Override
	public void setAnchored(boolean value) {
		anchored = value;
	}

	protected void updateOrbitRadius()
	{
		orbitRadius = position.dst(origin);
	}

	public void enablePivot() {
		pivotEnabled=true;
		// Pivot sits half the base width to the right of the position.
		pivotOffset.set(getWidth() / 2f, 0f);
	}

	public ColliderShape getBoundingShape() {
		return boundingShape;
	}

	/** Offsets the drawn region by the given pivot. */
	public void setPivot(Vector2 pivot) {
		pivotOffset.set(pivot);
	}

	public void resetPivot() {
		pivotOffset.set(0f, 0f);
	}

	public abstract Attributes getModel();

	public abstract void setAttribute(Attributes attributes);

	@Override
	public void update(float delta) {
		// Order matters. Velocity moves the position first. The limiter then overrides any
		// angular-velocity rotation while rotating. A non-aligned orbit runs last and replaces the
		// moved position.
		updateAnchor();
		updatePosition(delta);
		updateRotation(delta);
		updateOrbit(delta);
	}

	public void onSizeChanged(int x,int y)
	{
	}

	@Override
	public void drawOverlay(u batch) {
	}

	@Override
	public void setTranslation(Vector2 translation) {
		this.translation.set(translation);
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean handleTouchDown(l view) {
		return false;
	}

	@Override
	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	@Override
	public void setHeading(float heading) {
		this.heading = heading;
	}

	@Override
	public void setOffset(Vector2 offset) {
		setOffset(offset.d, offset.e);
	}

	@Override
	public void setShown(boolean visible) {
		this.visible=visible;
	}

	/** Flips the actor; a plain actor flips its offset. */
	public void setFlags(boolean flipX, boolean flipY) {
		setFlip(flipX, flipY);
	}

	public void setFlip(boolean flipX, boolean flipY) {
		// Flips always start from originalOffset, so flipping twice does not compound.
		offset.d = flipX ? -originalOffset.d : originalOffset.d;
		offset.e = flipY ? -originalOffset.e : originalOffset.e;
	}

	@Override
	public boolean handleTouchUp(l view) {
		return false;
	}

	@Override
	public void setScale(float value) {
		setScale(value, value);
	}

	@Override
	public void setScale(float x, float y) {
		scale.set(x, y);
	}

	@Override
	public void setState(int i) {
		state=i;
	}

	@Override
	public void setVelocity(Vector2 velocity) {
		this.velocity.set(velocity);
	}

	@Override
	public void setActive(boolean value) {
		active = value;
	}

	@Override
	public boolean handleDrag(l view) {
		return false;
	}

	@Override
	public void setDepth(float depth) {
		this.depth = depth;
	}

	@Override
	public void setOffset(float x, float y) {
		offset.set(x, y);
		// Stores the unflipped offset for setFlip. Its length becomes the radius used for rotated
		// offsets and aligned orbits.
		originalOffset.set(x, y);
		radius = offset.len();
	}

	@Override
	public void setLayer(int layer)
	{
		this.layer=layer;
	}

	@Override
	public void setAcceleration(Vector2 acceleration) {
		this.acceleration.set(acceleration);
	}

	@Override
	public void setCollidable(boolean value) {
		collidable=value;
	}

	@Override
	public boolean handleTap(l view) {
		return false;
	}

	@Override
	public void setVelocity(float x, float y) {
		velocity.set(x, y);
	}

	@Override
	public void setSlot2(int tag) {
		// Tags are kept unique.
		if (!tags.contains(tag)) {
			tags.add(Integer.valueOf(tag));
		}
	}

	@Override
	public void setDrag(Vector2 drag) {
		this.drag.set(drag);
	}

	@Override
	public void setRotates(boolean value) {
		rotates = value;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setAngularVelocity(float speed) {
		angularVelocity = speed;
	}

	@Override
	public void setAcceleration(float x, float y) {
		acceleration.set(x, y);
	}

	@Override
	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setOrigin(Vector2 origin) {
		setOrigin(origin.d, origin.e);
	}

	@Override
	public void setInteractive(boolean value) {
		interactive = value;
	}

	@Override
	public boolean isShown() {
		return visible;
	}

	@Override
	public int getLayer() {
		return layer;
	}

	@Override
	public void setMaxRotationSpeed(float speed) {
		angleLimit.setMaxSpeed(speed);
	}

	@Override
	public void setDrag(float x, float y) {
		drag.set(x, y);
	}

	@Override
	public void setAcceleration(float value) {
		acceleration.set(value, value);
	}

	public void setOrigin(float ox, float oy) {
		origin.set(ox, oy);
		// The orbit radius is the current distance to the origin, so the position must already be
		// set.
		updateOrbitRadius();
	}

	@Override
	public float getInset() {
		return 0.0F;
	}

	public void setOrbiting(boolean value) {
		orbiting=value;
	}

	@Override
	public ShapeType getShape()
	{
		return ShapeType.RECTANGLE;
	}

	public void setOrbitAligned(boolean value) {
		orbitAligned=value;
		if (value) {
			// An aligned orbit uses the offset length as its radius. Otherwise the radius is the
			// distance from position to origin.
			orbitRadius = radius;
			return;
		}
		updateOrbitRadius();
	}

	@Override
	public ObjectKind getSettings()
	{
		return ObjectKind.TEXTURE;
	}

	protected void updateRotation(float delta) {
		if (rotating) {
			angleLimit.step(delta);
			rotation = angleLimit.getAngle() * 57.295776F;
		}
	}

	@Override
	public boolean isArmed() {
		return false;
	}

	/**
	 * Applies acceleration and drag to the velocity, moves the position with it
	 * and advances the rotation by the angular velocity.
	 */
	protected void updatePosition(float delta)
	{
		float x = position.d;
		float y = position.e;
		// Drag is subtracted as a fixed rate per axis, whatever the velocity's sign or size. For
		// example, accel 10, drag 2 and delta 0.5 add 4.
		velocity.d += acceleration.d * delta - drag.d * delta;
		velocity.e += acceleration.e * delta - drag.e * delta;
		// The position uses the already updated velocity.
		float newX = x + velocity.d * delta;
		float newY = y + velocity.e * delta;
		position.set(newX, newY);
		// angularVelocity is in degrees per second.
		rotation += angularVelocity * delta;
		updateRotatedOffset();
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void trigger() {
		tags.clear();
	}

	public void setOrbitAngleDeg(float angle) {
		orbitAngleDeg=angle;
		orbitAngle = orbitAngleDeg * 0.017453292F;
	}

	@Override
	public float getPadding() {
		return 0.0F;
	}

	/**
	 * Moves the actor along its orbit around the origin; an aligned orbit moves
	 * the offset instead of the position.
	 */
	public void updateOrbit(float delta) {
		if (orbiting) {
			// orbitSpeed is in radians per second.
			orbitAngle += orbitSpeed * delta;
			float x = MathUtils.cos(orbitAngle) * orbitRadius;
			float y = MathUtils.sin(orbitAngle) * orbitRadius;
			if (orbitAligned) {
				// setOffset also overwrites originalOffset and radius on every aligned step.
				setOffset(x, y);
				return;
			}
			setPosition(origin.d + x, origin.e + y);
		}
	}

	/**
	 * Sets the orbit speed in degrees per second.
	 */
	public void setOrbitSpeed(float speed) {
		// For example, 90 degrees/s gives about 1.5708 radians/s.
		orbitSpeed = speed * 0.017453292F;
	}

	@Override
	public float getAngle() {
		return rotation;
	}

	@Override
	public float getHeading() {
		return heading;
	}

	@Override
	public float getScaleX() {
		return scale.d;
	}

	@Override
	public Vector2 getScale() {
		return scale;
	}

	@Override
	public Vector2 getTranslation() {
		return translation;
	}

	@Override
	public Color getTint() {
		return tint;
	}

	@Override
	public float getDepth() {
		return depth;
	}

	/** Offset of the drawn region from the position. */
	protected Vector2 size;
	/** The size as first set, kept while size changes. */
	protected Vector2 originalSize;
	/** Squared distance from the centre found by the last circle hit test. */
	protected float pivot;
	/** The collider the actor is bound to, if any. */
	protected Object collision;
	protected float speed;

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	/** The alpha is kept as the depth, which tints scale by. */
	public void setAlpha(float alpha) {
		this.depth = alpha;
	}

	/** Motion's vector: the velocity. */
	@Override
	public Vector2 getOrigin() {
		return velocity;
	}

	@Override
	public float getRange() {
		return pivot;
	}

	@Override
	public int getStateIndex() {
		return state;
	}

	/** No radius of its own: callers fall back to half the width. */
	@Override
	public float getZ() {
		return 0f;
	}

	@Override
	public boolean isAlive() {
		return visible;
	}

	@Override
	public boolean isHidden() {
		return !visible;
	}

	@Override
	public boolean isGrounded() {
		return false;
	}

	/** Hit tests are enabled. */
	@Override
	public boolean isReady() {
		return active;
	}

	/** Enables or disables hit tests. */
	@Override
	public void setEnabled(boolean value) {
		active = value;
	}

	@Override
	public void setBounds(float x, float y) {
		setPosition(x, y);
	}

	@Override
	public void moveTo(float x, float y, boolean inBounds) {
		setPosition(x, y);
	}

	@Override
	public void release() {
		resetAll();
	}

	@Override
	public boolean overlaps(l view) {
		return false;
	}

	/** Past the right edge of the view; a plain actor never is. */
	public boolean isOutside(l view) {
		return false;
	}

	@Override
	public void reset() {
	}

	/** The size comes from the model; a plain actor keeps it. */
	@Override
	public void setWidth(float width) {
	}

	@Override
	public void setHeight(float height) {
	}

	@Override
	public void setRows(int rows) {
	}

	/** Kept for the owner; the motion itself runs on velocity. */
	@Override
	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
