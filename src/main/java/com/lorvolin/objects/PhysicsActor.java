/*
 * Wraps a physics body and keeps its whole configuration in an ObjectData record (props), so the
 * body can be destroyed and later rebuilt from that record. setBodyConfig or setPolygonConfig fill
 * props, restoreState or createBody build the body and its fixture, update runs once per frame,
 * and destroyBody tears the body down again. Most setters write props first and touch the live
 * body only while bodyCreated is true. Positions cross between pixel units and body meters through
 * BoxObjectManager. Selection, visibility and scaling calls go to a SwingController, and write
 * calls go to an optional IntWriter.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.aa;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.api.Inventory;
import com.lorvolin.api.IntWriter;
import com.lorvolin.api.Motion;
import com.lorvolin.api.Positioned;
import com.lorvolin.api.Sprite;
import com.lorvolin.api.Widget;
import com.lorvolin.api.Writer2;
import com.lorvolin.level.GameView;
import com.lorvolin.level.SessionState;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.SwingController;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PhysicsActor implements GameView, Widget, Sprite, Inventory, Writer2 {
	/**
	 * Shared by all instances and incremented before it is read, so the first actor gets id 2, the
	 * next 3, and so on.
	 */
	static int instanceCount = 1;
	protected static final float EPSILON = 0.0001F;

	/**
	 * Mirrors props.shapeId after applyConfig, restoreState, setPolygonConfig and setBodyConfig,
	 * and setState can overwrite it; getStateIndex reads it.
	 */
	int zIndex;

	/**
	 * Receives the writeX calls; while it is null they are dropped. Set through writeRecord.
	 */
	IntWriter listener;
	/**
	 * Extent that getX and getY report for POLYGON and EDGE shapes only; the polygon and edge
	 * fixture builders fill it.
	 */
	float width;

	float height;

	BaseActor baseActor;

	/**
	 * Set by addChild and read by getParent.
	 */
	protected PhysicsActor parent;

	BoxObjectManager collisionHandler;

	/**
	 * Replaced wholesale by initComponents; the constructor starts it with one slot.
	 */
	SessionState[] components;

	/**
	 * Null until createBody and again after destroyBody. getVelocity, setVelocity, setSpeed,
	 * getOrigin, setTransform, nudge, setLocation, applyTorque, addItem and getBodyPosition use it
	 * with no check, so they need a built body.
	 */
	protected Body body;

	/**
	 * Polygon vertices in meters, built when a polygon fixture is created.
	 */
	ad[] polygonVertices;
	int id;
	/**
	 * Guard for every call that should reach the body. createBody sets it true; destroyBody and
	 * reset set it false.
	 */
	protected Boolean bodyCreated;
	/**
	 * Returned by getPosition when no body exists. The same instance is reused, so a caller's
	 * reference changes on later calls.
	 */
	protected ad positionSnapshot;
	/**
	 * Pixel position copied from the body by syncPositionFromBody; the sprite, children and
	 * overlays are placed from it.
	 */
	protected ad position;
	/**
	 * Scratch vector shared by setSpeed and moveTo, so their results must be used before the next
	 * call.
	 */
	protected ad tempVector;
	/**
	 * Holds the filter index, which createBody and setGroupIndex hand to the body. reset sets the
	 * index to -1.
	 */
	protected EnemySlot bodyState;
	/**
	 * Persistent configuration. restoreState rebuilds the body from it, and syncPositionFromBody
	 * keeps its x, y and angle current.
	 */
	protected ObjectData props;
	protected Direction facing;
	protected boolean enabled;
	protected boolean active;
	protected SavedMotion movement;
	protected aa velocity;
	protected boolean gravityDisabled;
	protected boolean markedForRemoval;
	protected boolean destroyed;
	protected boolean suspended;
	protected boolean frozen;
	List<Joint> joints;
	protected ad impulse;
	protected ad velocityOffset;
	/**
	 * True when no attachment is followed. attachTo clears it and updateAttachment sets it again
	 * on release.
	 */
	protected boolean idle;
	/**
	 * While true, updateAttachment returns at once. It starts true and only unlockFromTarget
	 * clears it.
	 */
	protected boolean lockedToTarget;
	protected boolean reserved;
	protected List<BaseActor> children;
	protected List<BaseActor> overlays;
	/**
	 * One filter object reused by setMaskBits, setCategoryBits and setGroupFlags, each writing one
	 * field. Every push therefore also re-sends the current values of the other fields.
	 * createPolygonFixture copies its a and b fields into the new fixture.
	 */
	com.badlogic.gdx.physics.box2d.g filterData;
	protected SwingController behavior;
	/**
	 * Gap in pixel-position units below which updateAttachment releases the attachment. Stored by
	 * attachTo.
	 */
	protected float attachLimit;
	protected Element attachedTo;

	/**
	 * The filter index goes into bodyState and takes effect when a body is created. behavior gets
	 * this actor as a child and starts hidden. One component slot is prepared.
	 */
	public PhysicsActor(int filterIndex) {
		instanceCount++;
		this.id = instanceCount;
		bodyCreated = false;
		positionSnapshot = new ad();
		position = new ad();
		tempVector = new ad();
		bodyState = new EnemySlot(this, filterIndex);
		props = new ObjectData();
		facing = PhysicsActor.Direction.Right;
		enabled = true;
		active = true;
		movement = new SavedMotion(this);
		velocity = new aa();
		gravityDisabled = false;
		markedForRemoval = false;
		destroyed = false;
		suspended = false;
		frozen = false;
		joints = new ArrayList();
		impulse = new ad();
		velocityOffset = new ad();
		idle = true;
		lockedToTarget = true;
		reserved = false;
		children = new ArrayList();
		overlays = new ArrayList();
		filterData = new com.badlogic.gdx.physics.box2d.g();
		behavior = new SwingController();
		behavior.attachChild(this);
		behavior.hide();
		initComponents(1);
	}

	public abstract void setSpritePool(TextureObjectPool combatEntityPool);

	public abstract void setBulletPool(TextureObjectPool combatEntityPool);

	public abstract void onContactBegin(PhysicsActor physicsBodyWrapper);

	public abstract void spawnChild(int eventCode);

	public abstract void onContactEnd(PhysicsActor physicsBodyWrapper);

	/**
	 * Coordinates here are in meters, because setAcceleration converts pixels before calling.
	 */
	protected void moveToward(float toX, float toY) {
		this.movement.beginFrom(toX, toY);
	}

	public void updateMovement(float delta) {
		this.movement.restore(delta);
	}

	@Override
	public ShapeType getShape() {
		return this.props.shapeType;
	}

	@Override
	public void setShape(ShapeType shapeType) {
		this.props.shapeType = shapeType;
	}

	public void setShapeType(ShapeType shapeType) {
		this.props.shapeType = shapeType;
	}

	/**
	 * Runs only when unlocked, built, attached to a live target and not idle. The gap is signed,
	 * which lets a negative gap pass the check. Example: own x 300 and target x 260 give a gap of
	 * 40; with a limit of 50, 40 < 50, so the actor goes idle.
	 */
	public void updateAttachment() {
		if ((this.lockedToTarget) || (!this.bodyCreated))
			return;
		if ((this.attachedTo == null) || (!this.attachedTo.isAlive()) || (this.idle)) {
			return;
		}
		// Released once the horizontal gap to the target drops below the limit.
		float viewPortX = this.position.d - this.attachedTo.getPosition().d;
		if (!(viewPortX < this.attachLimit))
			return;
		setIdle();
		GeometryUtil.approxEquals(getOrigin().d, 0.0F);
	}

	public void setIdle() {
		this.idle = true;
	}

	/**
	 * The stored impulse is not cleared here, so it is passed to the body again every frame until
	 * setImpulse or reset changes it.
	 */
	private void applyPendingImpulse() {
		if (!this.bodyCreated)
			return;
		this.body.a(this.impulse, true);
	}

	@Override
	public void setWidth(float angle) {
		setBodyAngle(angle);
	}

	/**
	 * Update the state of this physics actor from delta time.
	 * @param delta frame time
	 */
	@Override
	public void update(float delta) {
		// Movement runs first so the pending impulse and the position sync see its effect. The
		// sync must come before the sprite update and the attachment check, because both read
		// position.
		updateMovement(delta);
		applyPendingImpulse();
		syncPositionFromBody();
		updateStageRotation(delta);
		setOpacity2(delta);
		updateAttachment();
	}

	/**
	 * Stored in props.active and read back by isHidden2. This is separate from isHidden, which
	 * asks the sprite.
	 */
	public void setHidden(boolean nextHidden) {
		this.props.active = nextHidden;
	}

	@Override
	public boolean isSelected() {
		return this.behavior.isSelected();
	}

	public boolean isSceneActive() {
		if (this.baseActor != null) {
			return this.baseActor.isActive();
		}
		return false;
	}

	@Override
	public boolean isVisible() {
		// Reads the fixture-enabled flag that setFlipped writes. setVisible goes to behavior
		// instead, so the two do not pair.
		return this.props.fixture.isEnabled();
	}

	@Override
	public void setVisible(boolean visible) {
		this.behavior.setVisible(visible);
	}

	@Override
	public boolean isHidden() {
		// Reports hidden when there is no sprite.
		if (this.baseActor != null) {
			return this.baseActor.isHidden();
		}
		return true;
	}

	/**
	 * Needs both a body and a sprite. A hidden sprite follows the body angle. A visible sprite
	 * follows getVelocityAngle, but only while the scene is active; otherwise its rotation is left
	 * as it was. Children and overlays are moved first either way.
	 */
	private void updateStageRotation(float delta) {
		if ((this.bodyCreated) && (this.baseActor != null)) {
			this.baseActor.setPosition(this.position);
			updateChildren(delta);
			// Sprite rotation is in degrees, body angles in radians.
			if (isHidden()) {
				this.baseActor.setRotation(getAngle() * 57.295776F);
			} else {
				if (!isSceneActive())
					return;
				this.baseActor.setRotation(getVelocityAngle() * 57.295776F);
			}
		}
	}

	private void updateChildren(float delta) {
		// Every overlay and child gets the same position as the actor; no offsets are kept.
		for (Element overlay : this.overlays) {
			overlay.setPosition(this.position);
		}
		for (Element child : this.children)
			child.setPosition(this.position);
	}

	/**
	 * Passes the e then d components of getOrigin (body.f()) to the math helper. The caller treats
	 * the result as radians. Requires a built body.
	 */
	protected float getVelocityAngle() {
		return com.badlogic.gdx.math.s.a(getOrigin().e,
				getOrigin().d);
	}

	public boolean containsPoint(float pixelX, float pixelY) {
		// Returns false without a body and for EDGE shapes. Otherwise the pixel point is converted
		// to meters and each fixture is tested until one reports containment; with no fixtures the
		// result stays false.
		if (!this.bodyCreated)
			return false;
		if (this.props.shapeType == ShapeType.EDGE) {
			return false;
		}
		b_2<Fixture> fixtureList = this.body.t();
		Boolean isContained = Boolean.valueOf(false);
		float bodyX = BoxObjectManager.toMeters(pixelX);
		float bodyY = BoxObjectManager.toMeters(pixelY);
		Iterator fixtureIterator = fixtureList.k();
		while (fixtureIterator.hasNext()) {
			Fixture candidate = (Fixture) fixtureIterator.next();
			isContained = candidate.a(bodyX, bodyY);
			if (isContained)
				break;
		}
		return isContained;
	}

	@Override
	public ad getPosition() {
		// Both branches return a shared vector, not a copy.
		if (this.bodyCreated) {
			return this.position;
		}
		this.positionSnapshot.d(this.props.x, this.props.y);
		return this.positionSnapshot;
	}

	@Override
	public float getAngle() {
		return this.bodyCreated ? this.body.c() : this.props.angle;
	}

	public float getVelocity() {
		return this.body.g();
	}

	public boolean isIdle() {
		return this.idle;
	}

	@Override
	public void setVelocity(float velocityX, float velocityY) {
		this.body.a(velocityX, velocityY);
	}

	/**
	 * Normalises body.f(), turns it a quarter turn to (-y, x), and scales it by newSpeed. Example:
	 * f = (3,4) becomes (0.6,0.8), then (-0.8,0.6); with speed 10 the body gets (-8,6).
	 */
	@Override
	public void setSpeed(float newSpeed) {
		this.tempVector.a(this.body.f()).j();
		this.tempVector.d(-this.tempVector.e, this.tempVector.d);
		float velocityX = this.tempVector.d * newSpeed;
		float velocityY = this.tempVector.e * newSpeed;
		this.body.a(velocityX, velocityY, true);
	}

	public void setGravityDisabled(boolean disabled) {
		this.gravityDisabled = disabled;
	}

	public int getId() {
		return this.id;
	}

	public Body getBody() {
		return this.body;
	}

	/**
	 * Converts meters to pixels and mirrors x, y and angle into props, so a later restoreState
	 * rebuilds the body where it was. Without a body, position is refreshed from props instead.
	 */
	public void syncPositionFromBody() {
		if (this.bodyCreated) {
			this.position.d(BoxObjectManager.toPixels(this.body.b().d),
					BoxObjectManager.toPixels(this.body.b().e));
			this.props.x = this.position.d;
			this.props.y = this.position.e;
			this.props.angle = this.body.c();
		} else {
			this.position.d(this.props.x, this.props.y);
		}
	}

	public Direction getFacing() {
		return this.facing;
	}

	/**
	 * Also stored in props.bodyKind so the facing persists with the configuration.
	 */
	public void setFacing(Direction direction) {
		this.facing = direction;
		this.props.bodyKind = direction;
	}

	/**
	 * Radians: Up π/2, Down -π/2, Right 0, Left π. None falls through to the final return and also
	 * gives π.
	 */
	public float getFacingAngle() {
		switch (this.facing) {
		case Up:
			return 1.5707964F;
		case Down:
			return -1.5707964F;
		case Right:
			return 0.0F;
		case Left:
			return 3.1415927F;
		}
		return 3.1415927F;
	}

	public void setScene(BoxObjectManager handler) {
		this.collisionHandler = handler;
	}

	public void applyConfig(ObjectData newProps) {
		this.props.copyFrom(newProps);
		this.zIndex = newProps.shapeId;
	}

	public ObjectData getObjectData() {
		return this.props;
	}

	/**
	 * bodyCreated is cleared first so guarded calls stop touching the body. The body leaves the
	 * world and the sprite is released. Children and overlays are deactivated but stay in their
	 * lists. props is left intact for restoreState. The removal and frozen flags are cleared even
	 * when no body existed.
	 */
	public void destroyBody() {
		if (this.body != null) {
			this.bodyCreated = false;
			BoxObjectManager.getWorld().a(this.body);
			this.body.a((Object) null);
			this.body = null;
			if (this.baseActor != null) {
				this.baseActor.release();
				this.baseActor.setAttribute((Attributes) null);
				this.baseActor = null;
				for (BaseActor child : this.children)
					child.setActive(false);
				for (BaseActor child : this.overlays)
					child.setActive(false);
			}
			this.behavior.hide();
			this.positionSnapshot.d(0.0F, 0.0F);
		}
		this.markedForRemoval = false;
		this.frozen = false;
	}

	/**
	 * Does nothing to an existing body. The motion Z, Y and X values and props.restitution go into
	 * createBody's density, friction, restitution and final angle parameters, the same slots
	 * setBodyConfig fills.
	 */
	public void restoreState() {
		if (!this.bodyCreated) {
			createBody(this.props.width, this.props.height, this.props.radius,
					this.props.vertices, this.props.physicsBodyType,
					this.props.motion.getZ(), this.props.motion.getY(),
					this.props.x, this.props.y,
					this.props.angle, this.props.motion.getX(),
					this.props.restitution);

			// These setters store into props and reach the new body only because bodyCreated is
			// now true, so they must follow createBody.
			setFixedRotation(this.props.sensor);
			setFlipped(this.props.fixture.isEnabled());
			setMaskBits(this.props.fixture.getDirection());
			setCategoryBits(this.props.fixture.getSpeed());
			setGroupFlags(this.props.fixture.getDelay());
			this.zIndex = this.props.shapeId;
		}
		this.destroyed = false;
		this.suspended = false;
	}

	@Override
	public void setRegion(Vector3Data shape) {
		// getRegion returns this same live object, so edits to it change the stored configuration.
		this.props.motion.copyFrom(shape);
	}

	@Override
	public Vector3Data getRegion() {
		return this.props.motion;
	}

	public String getName() {
		return this.props.label;
	}

	public void setName(String label) {
		this.props.label = label;
	}

	@Override
	public float getZ() {
		if (this.props.shapeType == ShapeType.CIRCLE) {
			return this.props.radius;
		}
		return 0.0F;
	}

	public ad getLocalPoint(com.badlogic.gdx.math.Vector2 worldPoint) {
		// Returns null before a body exists.
		if (this.bodyCreated) {
			return this.body.d(worldPoint);
		}
		return null;
	}

	@Override
	public float getDepth() {
		return this.props.motion.getY();
	}

	@Override
	public void setDepth(float depth) {
		// Writes props.height, not the motion value that getDepth reads.
		this.props.height = depth;
	}

	/**
	 * Motion Y is the value restoreState passes as friction. It is stored for rebuilds and also
	 * pushed to every current fixture.
	 */
	@Override
	public void setLift(float lift) {
		this.props.motion.setY(lift);
		if (this.bodyCreated) {
			b_2<Fixture> fixtureList = this.body.t();
			Iterator fixtureIterator = fixtureList.k();
			while (fixtureIterator.hasNext()) {
				Fixture candidate = (Fixture) fixtureIterator.next();
				candidate.c(lift);
			}
		}
	}

	/**
	 * Kept in props.sensor so restoreState can reapply it.
	 */
	public void setFixedRotation(boolean disabled) {
		this.props.sensor = disabled;
		if (this.bodyCreated)
			this.body.e(this.props.sensor);
	}

	public boolean isFixedRotation() {
		return this.props.sensor;
	}

	@Override
	public float getScaleX() {
		return this.props.motion.getX();
	}

	/**
	 * Motion X is the restitution slot used by restoreState. It is stored and pushed to every
	 * current fixture.
	 */
	@Override
	public void setTilt(float tilt) {
		this.props.motion.setX(tilt);
		if (this.bodyCreated) {
			b_2<Fixture> fixtureList = this.body.t();
			Iterator fixtureIterator = fixtureList.k();
			while (fixtureIterator.hasNext()) {
				Fixture candidate = (Fixture) fixtureIterator.next();
				candidate.b(tilt);
			}
		}
	}

	@Override
	public void setSpeed3(float speed) {
		this.props.motion.setZ(speed);
	}

	@Override
	public float getScaleY() {
		// Returns 0 before a body exists.
		return this.bodyCreated ? this.body.h() : 0.0F;
	}

	@Override
	public void setScale(float newScaleX, float newScaleY) {
		if (this.bodyCreated)
			this.body.b(newScaleX, newScaleY, this.body.d().d,
					this.body.d().e, true);
	}

	@Override
	public void setActive(boolean d) {
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.behavior.setEnabled(enabled);
	}

	public boolean isHidden2() {
		return this.props.active;
	}

	@Override
	public ObjectKind getSettings() {
		if (this.props.physicsBodyType == com.badlogic.gdx.physics.box2d.a_2.a.DynamicBody)
			return ObjectKind.DYNAMIC;
		if (this.props.physicsBodyType == com.badlogic.gdx.physics.box2d.a_2.a.KinematicBody)
			return ObjectKind.KINEMATIC;
		if (this.props.physicsBodyType == com.badlogic.gdx.physics.box2d.a_2.a.StaticBody)
			return ObjectKind.STATIC;
		return ObjectKind.STATIC;
	}

	@Override
	public void setOpacity2(float opacity) {
		this.behavior.setOpacity2(opacity);
	}

	@Override
	public ad getOrigin() {
		return this.body.f();
	}

	@Override
	public void setOpacity(float opacity) {
		this.props.radius = opacity;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled2(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void setSize(float width, float height) {
		moveTo(width, height, false);
	}

	/**
	 * Extent in pixels. A circle reports its diameter (radius 16 gives 32), a rectangle
	 * props.width, and polygon and edge shapes the width set by their fixture builder. Anything
	 * else reports 0.
	 */
	@Override
	public float getX() {
		if (this.props.shapeType == ShapeType.CIRCLE) {
			return this.props.radius * 2.0F;
		}
		if (this.props.shapeType == ShapeType.RECTANGLE) {
			return this.props.width;
		}
		if (this.props.shapeType == ShapeType.POLYGON) {
			return this.width;
		}
		if (this.props.shapeType == ShapeType.EDGE) {
			return this.width;
		}
		return 0.0F;
	}

	@Override
	public float getWidth() {
		return getX();
	}

	@Override
	public float getHeight() {
		return getY();
	}

	/**
	 * No effect without a body. With the flag set, the target is projected onto the unit
	 * perpendicular of body.f(). Example: f = (3,4) gives (-0.8,0.6); target (10,0) has dot
	 * product -8, so the body gets (6.4,-4.8). Without the flag, the target is passed unchanged.
	 */
	@Override
	public void moveTo(float targetX, float targetY, boolean isSeraching) {
		if (this.bodyCreated)
			if (isSeraching) {
				// Project the target onto the direction perpendicular to the velocity.
				this.tempVector.a(this.body.f()).j();
				this.tempVector.d(-this.tempVector.e, this.tempVector.d);
				float scale = this.tempVector.d * targetX + this.tempVector.e
						* targetY;
				this.tempVector.h(scale);
				this.body.a(this.tempVector.d, this.tempVector.e, true);
			} else {
				this.body.a(targetX, targetY, true);
			}
	}

	/**
	 * Restores the constructor defaults for the runtime flags, vectors and lists, but sets the
	 * filter index to -1. The body, sprite, props, parent and id are not touched; destroyBody is
	 * what removes the body from the world.
	 */
	@Override
	public void reset() {
		this.bodyCreated = false;
		this.position.d(0.0F, 0.0F);
		this.bodyState.setIndex(-1);
		this.facing = PhysicsActor.Direction.Right;
		this.enabled = true;
		this.active = true;
		this.gravityDisabled = false;
		this.markedForRemoval = false;
		this.destroyed = false;
		this.suspended = false;
		this.frozen = false;
		this.joints.clear();
		this.impulse.d(0.0F, 0.0F);
		this.velocityOffset.d(0.0F, 0.0F);
		this.idle = true;
		this.lockedToTarget = true;
		this.reserved = false;
		this.children.clear();
		this.overlays.clear();
	}

	@Override
	public float getY() {
		if (this.props.shapeType == ShapeType.CIRCLE) {
			return this.props.radius * 2.0F;
		}
		if (this.props.shapeType == ShapeType.RECTANGLE) {
			return this.props.height;
		}
		if (this.props.shapeType == ShapeType.POLYGON) {
			return this.height;
		}
		if (this.props.shapeType == ShapeType.EDGE) {
			return this.height;
		}
		return 0.0F;
	}

	@Override
	public void setDepth2(float dept) {
		this.behavior.setDepth2(dept);
	}

	/**
	 * Adds the value to the angle. With a body, the sum is normalised and applied while keeping
	 * the body position. Without one, it is added to props.angle unnormalised.
	 */
	@Override
	public void setHeight(float height) {
		if (this.bodyCreated) {
			float bodyMeterX = this.body.b().d;
			float bodyMeterY = this.body.b().e;
			float angle = GeometryUtil.normalizeRadians(this.body.c() + height);
			this.body.a(bodyMeterX, bodyMeterY, angle);
			syncPositionFromBody();
		} else {
			this.props.angle += height;
		}
	}

	@Override
	public void setHeight3(float height) {
		this.props.width = height;
	}

	@Override
	public void setOffset(float vX, float vY) {
		if (this.bodyCreated) {
			this.body.d(vX);
		}
	}

	/**
	 * Stored in the props fixture flag that isVisible reads, and pushed to every current fixture.
	 */
	@Override
	public void setFlipped(boolean flipped) {
		this.props.fixture.setEnabled(flipped);
		if (this.bodyCreated) {
			Iterator fixtureIterator = this.body.t()
					.k();
			while (fixtureIterator.hasNext()) {
				Fixture candidate = (Fixture) fixtureIterator.next();
				candidate.a(flipped);
			}
		}
	}

	@Override
	public void setState(int state) {
		this.zIndex = state;
	}

	@Override
	public int getStateIndex() {
		return this.zIndex;
	}

	@Override
	public void flip() {
	}

	/**
	 * Checks body for null rather than bodyCreated. Converts pixels to meters and keeps the
	 * current angle.
	 */
	@Override
	public void setBounds(float vX, float vY) {
		if (this.body != null) {
			float bodyMeterX = BoxObjectManager.toMeters(vX);
			float bodyMeterY = BoxObjectManager.toMeters(vY);
			float angle = this.body.c();
			this.body.a(bodyMeterX, bodyMeterY, angle);
			syncPositionFromBody();
		}
	}

	@Override
	public void setAcceleration(float x, float y) {
		moveToward(BoxObjectManager.toMeters(x),
				BoxObjectManager.toMeters(y));
	}

	public void setMovementTarget(float x, float y) {
		this.movement.begin(x, y);
	}

	public boolean isDestroyed() {
		return this.destroyed;
	}

	public void suspend() {
		this.suspended = true;
	}

	public boolean isSuspended() {
		return this.suspended;
	}

	public void markForRemoval() {
		this.markedForRemoval = true;
	}

	public boolean isMarkedForRemoval() {
		return this.markedForRemoval;
	}

	public void markDestroyed() {
		this.destroyed = true;
	}

	public void freeze() {
		this.frozen = true;
	}

	public boolean isFrozen() {
		return this.frozen;
	}

	@Override
	public void detachChild(Motion child) {
		this.behavior.detachChild(child);
	}

	@Override
	public void attachChild(Motion child) {
		this.behavior.attachChild(child);
	}

	/**
	 * x and y are pixels, while angle goes through unconverted as radians. Requires a built body.
	 */
	public void setTransform(float x, float y, float angle) {
		float bodyMeterX = BoxObjectManager.toMeters(x);
		float bodyMeterY = BoxObjectManager.toMeters(y);
		this.body.a(bodyMeterX, bodyMeterY, angle);
		syncPositionFromBody();
	}

	/**
	 * createBody also hands bodyState to the body, so an index set before creation still takes
	 * effect.
	 */
	public void setGroupIndex(int filterIndex) {
		this.bodyState.setIndex(filterIndex);
		if (this.bodyCreated)
			this.body.a(this.bodyState);
	}

	/**
	 * syncPositionFromBody already copies the body angle into props; the final assignment then
	 * stores the given value as well, and it is the only effect when there is no body.
	 */
	public void setBodyAngle(float angle) {
		if (this.bodyCreated) {
			float bodyMeterX = this.body.b().d;
			float bodyMeterY = this.body.b().e;
			this.body.a(bodyMeterX, bodyMeterY, angle);
			syncPositionFromBody();
		}
		this.props.angle = angle;
	}

	public void setImpulse(float impulseX, float impulseY) {
		this.impulse.d(impulseX, impulseY);
	}

	public void setVelocityOffset(float offsetX, float offsetY) {
		this.velocityOffset.d(offsetX, offsetY);
	}

	/**
	 * The offset is converted to meters and added to the body position, which is already in
	 * meters, before calling setLocation.
	 */
	public void nudge(float offsetPixelsX, float offsetPixelsY) {
		float offsetX = BoxObjectManager.toMeters(offsetPixelsX);
		float offsetY = BoxObjectManager.toMeters(offsetPixelsY);
		ad position = this.body.b();
		setLocation(position.d + offsetX, position.e + offsetY);
	}

	/**
	 * Takes meters, unlike setBounds and setTransform, which take pixels.
	 */
	public void setLocation(float x, float y) {
		float angle = this.body.c();
		this.body.a(x, y, angle);
		syncPositionFromBody();
	}

	/**
	 * The body, if any, is moved through setBounds in pixels, and props keeps the same pixel
	 * values for rebuilds.
	 */
	public void setPositionState(float x, float y) {
		if (this.bodyCreated) {
			setBounds(x, y);
		}
		this.props.x = x;
		this.props.y = y;
	}

	public void applyTorque(float amount) {
		this.body.a(amount);
	}

	/**
	 * Box sides are given as half extents. Example: width 64 pixels becomes a half width of
	 * toMeters(32).
	 */
	void createRectangleFixture(float width, float height, com.badlogic.gdx.physics.box2d.a_2.a bodyType, float density, float restitution, float angle, float friction) {
		float bodyMeterHalfWidth = BoxObjectManager.toMeters(width / 2.0F);
		float bodyMeterHalfHeight = BoxObjectManager.toMeters(height / 2.0F);
		PolygonShape polyShape = new PolygonShape();
		polyShape.a(bodyMeterHalfWidth, bodyMeterHalfHeight);
		com.badlogic.gdx.physics.box2d.h fixtureDef = new com.badlogic.gdx.physics.box2d.h();
		fixtureDef.d = density;
		fixtureDef.c = restitution;
		fixtureDef.b = friction;
		fixtureDef.a = polyShape;
		this.body.a(fixtureDef);
		polyShape.e();
	}

	void createCircleFixture(float radius, com.badlogic.gdx.physics.box2d.a_2.a bodyType, float density, float restitution, float angle, float friction) {
		com.badlogic.gdx.physics.box2d.h fixtureDef = new com.badlogic.gdx.physics.box2d.h();
		fixtureDef.d = density;
		fixtureDef.c = restitution;
		fixtureDef.b = friction;
		fixtureDef.a = new CircleShape();
		fixtureDef.a.a(BoxObjectManager.toMeters(radius));
		this.body.a(fixtureDef);
		fixtureDef.a.e();
	}

	/**
	 * Builds a horizontal segment centred on the body origin, with a length of horizontal pixels.
	 * width is set back to that length in pixels and height to 1 for getX and getY. The angle
	 * argument is copied into props.angle.
	 */
	void createEdgeFixture(float startX, float startY, float horizontal, com.badlogic.gdx.physics.box2d.a_2.a bodyType, float density, float restitution, float angle, float friction) {
		float halfLength = BoxObjectManager.toMeters(horizontal / 2.0F);
		com.badlogic.gdx.physics.box2d.h fixtureDef = new com.badlogic.gdx.physics.box2d.h();
		fixtureDef.d = density;
		fixtureDef.c = restitution;
		fixtureDef.b = friction;
		EdgeShape edge = new EdgeShape();
		edge.a(-halfLength, 0.0F, halfLength, 0.0F);
		fixtureDef.a = edge;
		this.width = BoxObjectManager.toPixels(halfLength * 2.0F);
		this.height = 1.0F;
		this.props.angle = angle;
		this.body.a(fixtureDef);
		fixtureDef.a.e();
	}

	/**
	 * Takes the position in pixels, builds no vertex list and passes 0 as the final angle.
	 */
	public void createBody(float x, float y, float size, com.badlogic.gdx.physics.box2d.a_2.a type, float density, float friction, ad position, float rotationAngle, float restitution) {
		createBody(x, y, size, null, type, density, friction, position.d, position.e, rotationAngle, restitution, 0.0F);
	}

	/**
	 * Converts the pixel position to meters. The fixture builder is chosen by props.shapeType, not
	 * by the arguments, so an unset type adds no fixture. The closing setBodyAngle(props.angle)
	 * overrides rotationAngle whenever the two differ.
	 */
	public void createBody(float width, float height, float radius, com.badlogic.gdx.math.Vector2[] vertices, com.badlogic.gdx.physics.box2d.a_2.a bodyDef, float density, float friction, float x, float y, float rotationAngle, float restitution, float angle) {
		World world = BoxObjectManager.getWorld();
		com.badlogic.gdx.physics.box2d.a_2 bodyDefin = new com.badlogic.gdx.physics.box2d.a_2();
		bodyDefin.a_4 = bodyDef;
		float meterBodyX = BoxObjectManager.toMeters(x);
		float meterBodyY = BoxObjectManager.toMeters(y);
		bodyDefin.b.d(meterBodyX, meterBodyY);
		bodyDefin.c = rotationAngle;
		this.body = world.a(bodyDefin);
		this.bodyCreated = true;
		this.destroyed = false;
		this.suspended = false;
		if (this.props.shapeType == ShapeType.CIRCLE) {
			createCircleFixture(radius, bodyDef, density, friction,
					rotationAngle, restitution);
		} else {
			if (this.props.shapeType == ShapeType.RECTANGLE) {
				createRectangleFixture(width, height, bodyDef, density, friction,
						rotationAngle, restitution);
			} else if (this.props.shapeType == ShapeType.POLYGON) {
				createPolygonFixture(vertices, bodyDef, density, friction,
						rotationAngle, restitution);
			} else {
				if (this.props.shapeType == ShapeType.EDGE) {
					createEdgeFixture(meterBodyX, meterBodyY, width, bodyDef,
							density, friction, rotationAngle, restitution);
				}
			}
		}
		this.positionSnapshot.d(BoxObjectManager.toPixels(x),
				BoxObjectManager.toPixels(y));
		this.position.d(BoxObjectManager.toPixels(this.body.b().d),
				BoxObjectManager.toPixels(this.body.b().e));
		this.body.a(this.bodyState);
		this.body.b(angle);
		this.body.d(this.props.friction);
		setBodyAngle(this.props.angle);
	}

	/**
	 * Bounds come from the raw pixel vertices, and the fixture gets meter copies. Example: (0,0),
	 * (40,0), (20,30) give a width of 40 and a height of 30. With an empty array the extremes
	 * never move, so the width overflows to negative infinity; a null array throws at
	 * vertices.length.
	 */
	void createPolygonFixture(com.badlogic.gdx.math.Vector2[] vertices, com.badlogic.gdx.physics.box2d.a_2.a bodyType, float density, float friction, float angle, float restitution) {
		float minX = (3.4028235E+38F);
		float minY = (3.4028235E+38F);
		float maxX = (-3.4028235E+38F);
		float maxY = (-3.4028235E+38F);
		this.polygonVertices = new ad[vertices.length];
		for (int index = 0; index < vertices.length; index++) {
			if (minX > vertices[index].d)
				minX = vertices[index].d;
			if (maxX < vertices[index].d)
				maxX = vertices[index].d;
			if (minY > vertices[index].e)
				minY = vertices[index].e;
			if (maxY < vertices[index].e)
				maxY = vertices[index].e;
			this.polygonVertices[index] = new ad(
					BoxObjectManager.toMeters(vertices[index].d),
					BoxObjectManager
							.toMeters(vertices[index].e));
		}
		this.width = (maxX - minX);
		this.height = (maxY - minY);
		PolygonShape polyShape = new PolygonShape();
		polyShape.a(this.polygonVertices);
		com.badlogic.gdx.physics.box2d.h fixtureDef = new com.badlogic.gdx.physics.box2d.h();
		fixtureDef.d = density;
		fixtureDef.c = friction;
		fixtureDef.b = restitution;
		fixtureDef.a = polyShape;
		fixtureDef.f.a = this.filterData.a;
		fixtureDef.f.b = this.filterData.b;
		this.body.a(fixtureDef);
		polyShape.e();
	}

	/**
	 * Stores a polygon configuration in props only; apply it with restoreState. It zeros width,
	 * height and radius, records the current filter index, and leaves the density and friction
	 * slots (motion Z and Y) as they were.
	 */
	public void setPolygonConfig(ad[] vertices, com.badlogic.gdx.physics.box2d.a_2.a bodyType, float friction, float density, float angle, float x, float y, boolean flipped, float restitution, int layer, int shapeId) {
		this.props.setVertices(vertices);
		this.props.width = 0.0F;
		this.props.height = 0.0F;
		this.props.radius = 0.0F;
		this.props.physicsBodyType = bodyType;
		this.props.angle = angle;
		this.props.x = x;
		this.props.y = y;
		this.props.fixture.setCount(this.bodyState.index);
		this.props.shapeId = shapeId;
		this.props.fixture.setEnabled(flipped);
		this.props.motion.setX(restitution);
		this.props.layer = layer;
		this.zIndex = shapeId;
	}

	/**
	 * Fills the motion X, Z and Y slots with restitution, density and friction, which restoreState
	 * reads back in that role.
	 */
	public void setBodyConfig(float width, float height, float radius, com.badlogic.gdx.physics.box2d.a_2.a bodyType, float friction, float density, float angle, float x, float y, boolean flipped, float restitution, int layer, int shapeId) {
		this.props.width = width;
		this.props.height = height;
		this.props.radius = radius;
		this.props.physicsBodyType = bodyType;
		this.props.angle = angle;
		this.props.x = x;
		this.props.y = y;
		this.props.fixture.setCount(this.bodyState.index);
		this.props.shapeId = shapeId;
		this.props.fixture.setEnabled(flipped);
		this.props.motion.setX(restitution);
		this.props.motion.setZ(density);
		this.props.motion.setY(friction);
		this.props.layer = layer;
		this.zIndex = shapeId;
	}

	public void initComponents(int count) {
		// Any earlier components are discarded.
		this.components = new SessionState[count];
		for (int index = 0; index < this.components.length; index++)
			this.components[index] = new SessionState();
	}

	/**
	 * Copies into an existing slot, so index must be below the count given to initComponents.
	 */
	public void setComponent(SessionState saveable, int index) {
		this.components[index].copyFrom(saveable);
	}

	@Override
	public void setSize3(float width, float height) {
		this.behavior.setSize3(width, height);
	}

	@Override
	public void setOrigin(com.badlogic.gdx.math.Vector2 origin) {
		setSize3(origin.d, origin.e);
	}

	@Override
	public void show() {
		this.behavior.show();
	}

	@Override
	public void hide() {
		this.behavior.hide();
	}

	@Override
	public boolean isFocused() {
		return this.behavior.isFocused();
	}

	@Override
	public void setScaleX(float scaleX) {
		this.behavior.setScaleX(scaleX);
	}

	@Override
	public void setScaleY(float scaleY) {
		this.behavior.setScaleY(scaleY);
	}

	@Override
	public void setX(float size) {
		this.behavior.setX(size);
	}

	@Override
	public void setY(float height) {
		this.behavior.setY(height);
	}

	/**
	 * The writeX methods forward to listener when one is set; otherwise the value is silently
	 * dropped.
	 */
	@Override
	public void writeInt(int integerValue) {
		if (this.listener != null)
			this.listener.writeInt(integerValue);
	}

	@Override
	public void writeFloatAt(int index, float floatValue) {
		if (this.listener != null)
			this.listener.writeFloatAt(index, floatValue);
	}

	@Override
	public void writeIntAt(int index, int intValue) {
		if (this.listener != null)
			this.listener.writeIntAt(index, intValue);
	}

	@Override
	public void writeStringAt(int index, String strValue) {
		if (this.listener != null)
			this.listener.writeStringAt(index, strValue);
	}

	@Override
	public void writeBoolAt(int index, boolean bValue) {
		if (this.listener != null)
			this.listener.writeBoolAt(index, bValue);
	}

	@Override
	public void writeRecord(IntWriter listener) {
		this.listener = listener;
	}

	@Override
	public void writeRecordFloat(IntWriter action, int index, float floatValue) {
		action.writeFloatAt(index, floatValue);
	}

	@Override
	public void writeRecordInt(IntWriter action, int index, int intValue) {
		action.writeIntAt(index, intValue);
	}

	@Override
	public void writeRecordString(IntWriter action, int index, String strValue) {
		action.writeStringAt(index, strValue);
	}

	@Override
	public void writeRecordBool(IntWriter action, int index, boolean bValue) {
		action.writeBoolAt(index, bValue);
	}

	@Override
	public void draw(u batch) {
		drawOverlays(batch);
		if ((this.bodyCreated) && (this.baseActor != null))
			this.baseActor.draw(batch);
		drawChildren(batch);
	}

	@Override
	public void setPosition(com.badlogic.gdx.math.Vector2 velocity) {
		setBounds(velocity.d, velocity.e);
	}

	public void moveTo(ad coords) {
		// Passes the vector to setVelocity, so it requires a built body.
		setVelocity(coords.d, coords.e);
	}

	public void addChild(PhysicsActor child) {
		this.parent = child;
	}

	public PhysicsActor getParent() {
		return this.parent;
	}

	/**
	 * Copies the other actor's body position (meters) and angle onto this body. Both actors need
	 * built bodies.
	 */
	public void addItem(PhysicsActor item) {
		this.body.a(item.getBodyPosition(), item.getAngle());
		syncPositionFromBody();
	}

	public int getFilterGroup() {
		return this.bodyState.index;
	}

	public ad getBodyPosition() {
		return this.body.b();
	}

	/**
	 * setMaskBits, setCategoryBits and setGroupFlags each store their value in props.fixture so
	 * restoreState can reapply it, then copy it into filterData and push that to every fixture.
	 */
	public void setMaskBits(short maskBits) {
		this.props.fixture.setDirection(maskBits);
		if (this.bodyCreated) {
			this.filterData.a = this.props.fixture.getDirection();
			Iterator fixtureIterator = this.body.t()
					.k();
			while (fixtureIterator.hasNext()) {
				Fixture candidate = (Fixture) fixtureIterator.next();
				candidate.a(this.filterData);
			}
		}
	}

	public void setCategoryBits(short categoryBits) {
		this.props.fixture.setSpeed(categoryBits);
		if (this.bodyCreated) {
			this.filterData.b = this.props.fixture.getSpeed();
			Iterator fixtureIterator = this.body.t()
					.k();
			while (fixtureIterator.hasNext()) {
				Fixture candidate = (Fixture) fixtureIterator.next();
				candidate.a(this.filterData);
			}
		}
	}

	public void setGroupFlags(short groupIndex) {
		this.props.fixture.setDelay(groupIndex);
		if (this.bodyCreated) {
			this.filterData.c = this.props.fixture.getDelay();
			Iterator fixtureIterator = this.body.t()
					.k();
			while (fixtureIterator.hasNext()) {
				Fixture candidate = (Fixture) fixtureIterator.next();
				candidate.a(this.filterData);
			}
		}
	}

	public void setCollisionEnabled(boolean firstState, boolean secondState) {
		// The same two flags go to the sprite, every overlay and every child.
		if (this.baseActor != null) {
			this.baseActor.setFlags(firstState, secondState);
		}
		for (BaseActor child : this.overlays) {
			child.setFlags(firstState, secondState);
		}
		for (BaseActor child : this.children)
			child.setFlags(firstState, secondState);
	}

	public void addOverlay(BaseActor overlay) {
		this.overlays.add(overlay);
	}

	public void drawOverlays(u batch) {
		for (Positioned overlay : this.overlays) {
			overlay.draw(batch);
		}
	}

	public void drawChildren(u batch) {
		for (Element child : this.children)
			child.draw(batch);
	}

	public void addChildActor(BaseActor child) {
		this.children.add(child);
	}

	public Attributes getSceneHandle() {
		if (this.baseActor != null) {
			return this.baseActor.getModel();
		}
		return null;
	}

	public void addJoint(Joint joint) {
		// Duplicates are skipped by equals. getJoints returns this live list, not a copy.
		if (!this.joints.contains(joint))
			this.joints.add(joint);
	}

	public List<Joint> getJoints() {
		return this.joints;
	}

	public void removeJoint(Joint joint) {
		if (this.joints.contains(joint))
			this.joints.remove(joint);
	}

	public void clearJoints() {
		this.joints.clear();
	}

	public String getLabel() {
		// Returns the serialised props; the plain name comes from getName.
		return this.props.serialize();
	}

	public void lockToTarget() {
		this.lockedToTarget = true;
	}

	public void unlockFromTarget() {
		this.lockedToTarget = false;
	}

	public void attachTo(Element target, float attachmentRatio, float positionX, float positionY) {
		// The attachment stays inert until unlockFromTarget is also called, because
		// updateAttachment checks lockedToTarget first.
		this.attachedTo = target;
		this.attachLimit = attachmentRatio;
		this.idle = false;
	}

	public static enum Direction {
		Up, Down, Left, Right, None;
	}
}
