/*
 * A physics actor whose behaviour is picked by the effect type in its copied ActorState: jumper,
 * walker, roller, breakable platform, shooters and bullets. setIdle prepares the timer, velocity
 * and flags for that type. Each update then advances the shared PingPongValue timer and runs the
 * matching step, so timer.base and the boolean flags are the state that links setIdle, update and
 * the contact callbacks. Shooting types call spawnChild, which takes a free or new EnemyActor,
 * fills its ObjectData from a component, gives it a sprite from one of two pools and registers it.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.actor.TextureAnimation;
import com.lorvolin.api.Attributes;
import com.lorvolin.level.EntityType;
import com.lorvolin.level.SessionState;
import com.lorvolin.core.ActorState;
import com.lorvolin.core.PingPongValue;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.gameplay.PlatformType;
import com.lorvolin.model.AnimationMode;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ShapeType;
import com.lorvolin.pool.GameObjectSortedDeque;
import com.lorvolin.pool.TextureObjectPool;

public class EnemyActor extends PhysicsActor  {
	
	GameObjectSortedDeque spawnListener;
    ActorState properties;
    BaseActor attachedSprite;
    BaseActor rideSprite;
    TextureObjectPool bulletPool;
    TextureObjectPool spritePool;
    PingPongValue timer;
    boolean jumping;
    boolean descending;
    AnimationMode stats;
    float lastX;
    /**
     * active3 is set through setEquipped and read by isFull; overlaps, contains and getAttribute
     * delegate to baseActor only while it is true.
     */
    boolean active3,breaking;
    ScrollCamera world;
    boolean hasTarget;
    boolean rolling;
    float speed;
	/**
	 * Guards one-time firing: setIdle and shootWhenNear set it, resetFlags clears it.
	 */
	boolean shot;
	public boolean visible;
	
	public EnemyActor(int serial, ScrollCamera camera) {
		super(serial);
		this.world = camera;
		// The actor owns this ActorState; setProperties copies values into it instead of replacing
		// it.
		properties  = new ActorState();
		initialize();
	}
	
	private void initialize() {
		timer = new PingPongValue(0,true);
		shot = false;
	}
	
	/**
	 * Loads the platform delay into the timer; updateBreak advances it until timer.changed fires.
	 */
	private void startBreak() {
		breaking = true;
		timer.base = properties.getDelay();
		timer.reset();
	}
	
	/**
	 * Waits while airborne: jump sets jumping and only onContactBegin clears it. When the timer
	 * value passes getVelocity, descending is marked once; when timer.changed fires, descending is
	 * cleared and the enemy jumps again.
	 */
	private void updateJump(float dt) {
		if (jumping) return;
		if (timer.value > properties.getVelocity() && !descending) {
			descending = true;
			if (attachedSprite!=null) {
			}
			}
		if (timer.changed) {
			descending =false;
			if (attachedSprite!=null) {
			}
			jump();
		}
	}
	
	/**
	 * Only active walkers turn on the timer; inactive ones got a constant velocity in setIdle
	 * instead.
	 */
	private void updateWalk(float dt) {
		if (properties.isActive()) {
			if (timer.changed) {
				timer.reset();	
				setScale(properties.getTurnRate() * properties.getDirection().d, 0);
			}
		}
	}
	
	/**
	 * While rolling, the ride sprite follows the body. Once the distance from lastX reaches
	 * getWeight, the roller turns: with lastX 100, weight 50 and position.d 150, lastX becomes
	 * 150, direction.d changes sign, velocity drops to zero and the timer restarts.
	 */
	private void updateRoll(float dt) {
		Vector2 velocity = getOrigin();
		if (rolling) {
			if (Math.abs(velocity.d) < properties.getFriction()) {
				setSize(properties.getTurnRate() * properties.getDirection().d*1,0);	
			}	
			if (rideSprite!=null) {
				rideSprite.setPosition(position);
				if (isHidden()) {
					rideSprite.setRotation(getAngle()*MathUtils.radiansToDegrees);
				}
			}	
		}
		if (rolling && Math.abs(position.d - lastX) >= properties.getWeight()) {		
			lastX = position.d;			
			properties.getDirection().d = - properties.getDirection().d;
			setVelocity(0,0);
			rolling = false;
			timer.reset();
			flipSprites();
			if (rideSprite!=null) {
			}
		}
		// This is checked after rolling may have just been cleared.
		if (rolling==false) {
			// A roll that just stopped restarts only after the freshly reset timer climbs past
			// getVelocity again.
			if (timer.value > properties.getVelocity()) {
				rolling = true;
				if (rideSprite!=null) {
				}
			}
		}
	}
	
	/**
	 * The only place a breakable platform's timer advances, since updateStageRotation skips that
	 * type. When it changes, the sprite is enabled and the body is switched to DynamicBody so the
	 * physics world starts moving it.
	 */
	private void updateBreak(float dt) {
		if (properties.getEffect() == EntityType.BREAK_PLATFORM && breaking ) {
			timer.advance(dt);
			if (timer.changed) {
				breaking = false;
				baseActor.setEnabled(true);
				getBody().e(false);
				getBody().a(BodyDef.a.DynamicBody);				
			}
		}
	}
	
	/**
	 * After the base restore, an equipped sprite is moved back onto the body and shown, ranged
	 * power items get their scale back from both direction components, and all behaviour flags are
	 * cleared.
	 */
	@Override
	public void restoreState() {
		super.restoreState();
		if (active3) {
			baseActor.setPosition(position);
			baseActor.setVisible(true);
		}
		if (properties.getEffect() == EntityType.RANGED_POWER) {
			setScale(properties.getTurnRate() * properties.getDirection().d,properties.getTurnRate() * properties.getDirection().e);
		}
		resetFlags();
	}

	/**
	 * Clears equipped state and resets both extra sprites, nulling them so draw and updateRoll
	 * skip them afterwards.
	 */
	@Override
	public void destroyBody() {
		super.destroyBody();
		active3 = false;
		if (attachedSprite!=null) {
			attachedSprite.resetAll();
			attachedSprite = null;
		}
		if (rideSprite!=null) {
			rideSprite.resetAll();
			rideSprite = null;
		}
	}

	@Override
	public Alignment getAlignment() {
		return Alignment.None;
	}

	@Override
	public void draw(u batch) {
		super.draw(batch);
		if (properties.getEffect() == EntityType.JUMP_ENEMY) {
			if (attachedSprite!=null) {
				attachedSprite.draw(batch);
			}
		}
	}

	@Override
	public void addItem(BaseActor item) {
		this.setEquipped(true);
		this.baseActor = item;
	}
	
	public void setProperties(ActorState entity) {
		properties.copyFrom(entity);
	}

	@Override
	public void setStats(AnimationMode stats) {
		this.stats = stats;
		
	}

	@Override
	public void setScene(PlatformType dynamic) {
	}

	@Override
	public void tick() {
	}   
	
	@Override
	public void setBulletPool(TextureObjectPool pool) {
		this.bulletPool = pool;
	}

	@Override
	public boolean overlaps(l other) {
		if (isFull()) {
			return baseActor.overlaps(other);
		} else {
			return false;
		}
	}

	@Override
	public boolean contains(l screen) {
		if (isFull()) {
			return baseActor.contains(screen);
		} else {
			return false;
		}
	}

	@Override
	public void setIdle() {
		super.setIdle();
		
		if (properties.getEffect() == EntityType.AIR_FLYING_ENEMY) {
			setPosition(properties.getPosition());
		}
		
		if (properties.getEffect() == EntityType.AIR_SHOOT_ENEMY) {
			setPosition(properties.getPosition());
			spawnChild(0);
			shot = true;
		}
		
		if (properties.getEffect() == EntityType.AIR_SHOOT_STATIC_ENEMY) {
			spawnChild(0);
		}
		
		if (properties.getEffect() == EntityType.BULLET) {
			applyPendingImpulse();
		}
		
		if (properties.getEffect() == EntityType.JUMP_ENEMY) {
			timer.base = properties.getAcceleration();
			timer.reset();
		}
		if (properties.getEffect() == EntityType.WALK_ENEMY) {
			timer.base = properties.getAlpha();
			timer.snapToEdge();
			lastX = position.d;
			if (!properties.isActive()) {
				setVelocity(properties.getTurnRate() * properties.getDirection().d,0);
			}
			if (properties.getDirection().d<0) {
				setCollisionEnabled(false, false);
			}
			else {
				setCollisionEnabled(true, false);
			}
		}
		
		if (properties.getEffect() == EntityType.ROLL_ENEMY) {			
			lastX = position.d;
			rolling = true;
		}
	}

	/**
	 * With isVisible set, the bullet is aimed at the offset point: time is the parent's horizontal
	 * gap to the offset divided by the parent's origin.d. For offset (300,80), parent at 100,
	 * origin.d 50 and this at (200,0), time is 4 and velocity (25,20). No velocity is set when
	 * time is not positive; otherwise speed is turnRate times direction.
	 */
	void applyPendingImpulse() {
		if (properties.isVisible()) {
			Vector2 position = properties.getOffset();

			float time = (position.d - parent.getPosition().d)/parent.getOrigin().d;
			
			if (time>0) {
				setVelocity((position.d-this.position.d)/time, (position.e-this.position.e)/time);
			} 
		}
		else {
			setVelocity(properties.getTurnRate() * properties.getDirection().d, properties.getTurnRate() * properties.getDirection().e);
		}
	}
	
	void resetFlags() {
		shot = false;
		descending = false;
		jumping = false;
		rolling = false;
		breaking = false;
	}
	
	/**
	 * Setting jumping makes updateJump wait until the next contact before timing another jump.
	 */
	protected void jump() {
		setScale(0,properties.getMaxSpeed());
		jumping = true;
		Gdx.app.a_("BoxObject Jump", "JUMP MAN!!!!!!!!!!!");
	}
	
	/**
	 * Base sprite and every child get the first flag true when facing positive x, false otherwise.
	 */
	public void flipSprites() {
		if (properties.getDirection().d>0) {
			baseActor.setFlags(true, false);
			for (BaseActor sprite:children) {
				sprite.setFlags(true, false);
			}
		}
		else {
			baseActor.setFlags(false, false);
			for (BaseActor sprite:children) {
				sprite.setFlags(false, false);
			}
		}
	}

	@Override
	public ActorState getWorld() {
		return null;
	}

	@Override
	public void update(float time) {
		super.update(time);
		updateStageRotation(time);
		updateBreak(time);
		if (properties.getEffect() == EntityType.GROUND_SHOOT_ENEMY) shootWhenNear(time);
	}

	@Override
	public boolean isAlive() {
		return bodyCreated;
	}
	
	public void setRideSprite(BaseActor rideSprite) {
		this.rideSprite = rideSprite;
	}

	public void setAttachedSprite(BaseActor attachedSprite) {
		this.attachedSprite = attachedSprite;
	}

	@Override
	public boolean isGrounded() {
		return bodyCreated;
	}
			
	@Override
	public void setEquipped(boolean visible) {
		active3 = visible;
	}

	@Override
	public void setPivot(float torque, float angle) {
	}

	@Override
	public Attributes getAttribute() {
		if (isFull()) {
			return baseActor.getAttribute();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Runs only once the body exists and the actor is idle; the timer advances here once per frame
	 * for every type except breakable platforms.
	 */
	public void updateStageRotation(float dt) {
		if (bodyCreated && idle) {
			if (properties.getEffect() != EntityType.BREAK_PLATFORM) timer.advance(dt);
			if (properties.getEffect() == EntityType.JUMP_ENEMY) updateJump(dt);	
			if (properties.getEffect() == EntityType.WALK_ENEMY) updateWalk(dt);
			if (properties.getEffect() == EntityType.ROLL_ENEMY) updateRoll(dt);
		}
	}
	
	/**
	 * Same distance test as shootWhenNear, but it only marks shot and spawns nothing.
	 */
	void updateChildren(float dt) {
		if (shot) return;
		float px = position.d - parent.getPosition().d;
		if (px<properties.getTorque()) {
			shot  =true;
		}
	}
	
	/**
	 * Fires once when the horizontal gap to the parent drops below getTorque: position.d 500,
	 * parent 320 and torque 200 give 180, so component 0 spawns and shot blocks further shots.
	 */
	void shootWhenNear(float dt)  {
		if (shot) return;
		float px = position.d - parent.getPosition().d;
		if (px<properties.getTorque()) {
			spawnChild(0);
			shot  =true;
		}
	}

	// spawns a child object from the component at the given index
	@Override
	public void spawnChild(int propertyIndex) {
		// An index past the last component is ignored.
		if (propertyIndex>components.length-1) return;
		// reuse a free object from the pool if there is one
		EnemyActor newObj = (EnemyActor) collisionHandler.getFreeObject();
		// The child takes this actor's filter group, both as a new object's serial and through
		// setGroupIndex.
		int serialId = getFilterGroup();
		boolean isNew = false;
		if (newObj==null) {
			newObj = new EnemyActor(serialId, world);
			isNew = true;
		}
		// A reused object still holds its previous state, so reset runs before any settings are
		// applied.
		newObj.reset();
		newObj.setScene(collisionHandler);
		newObj.setSpritePool(spritePool);		
		newObj.setBulletPool(bulletPool);
		newObj.addChild(parent);
		newObj.setGroupIndex(serialId);
		ObjectData objectParams = newObj.getObjectData();
		SessionState config = components[propertyIndex];
		objectParams.copyFrom(config.getSettings());
		// Component settings are copied first, then the spawn point is moved onto this actor.
		objectParams.x = getPosition().d;
		objectParams.y = getPosition().e;
		// Half-extents of this actor: the radius for circles, half the width or height for
		// rectangles.
		float areaWidth = props.radius;
		if (props.shapeType == ShapeType.RECTANGLE) {
			areaWidth = props.width/2;
		}
		float areaHeight = props.radius;
		if (props.shapeType == ShapeType.RECTANGLE) {
			areaHeight = props.height/2;
		}
			// Ground shooters place the child touching this actor's left edge: with this circle at
			// x 100 and radius 10 and a child rectangle 8 wide, x becomes 100 - (4 + 10) = 86. Air
			// shooters place it touching the bottom edge and 1 unit left.
			if (properties.getEffect() == EntityType.GROUND_SHOOT_ENEMY) {
					if (objectParams.shapeType == ShapeType.CIRCLE) {
						objectParams.x = objectParams.x-(objectParams.radius+areaWidth);
					}
					else {
						objectParams.x = objectParams.x-(objectParams.width/2+areaWidth);
					}
			}
			else if (properties.getEffect() == EntityType.AIR_SHOOT_ENEMY || properties.getEffect() == EntityType.AIR_SHOOT_STATIC_ENEMY) {
					if (objectParams.shapeType == ShapeType.CIRCLE) {
						objectParams.y = objectParams.y-(objectParams.radius+areaHeight);
					}
					else {
						objectParams.y = objectParams.y-(objectParams.height/2+areaHeight);
					}
					objectParams.x = objectParams.x-1;
			}
		if (config.isInputActive()) {//set the object texture
			// Animated textures come from bulletPool and static sprites from spritePool; a locked
			// config flips the sprite and disables it.
			TextureAnimation animatedSprite = (TextureAnimation) bulletPool.acquire();
			config.getInput().apply(animatedSprite);
			animatedSprite.setOffset(0,0);
			if (config.getWorld().isLocked()) {
				animatedSprite.setFlags(true, false);
				animatedSprite.setEnabled(false);
			}
			newObj.addItem(animatedSprite);
		}
		else {
			EntitySprite entitySprite = (EntitySprite)spritePool.acquire();
			entitySprite.setAttribute(config.getOverlay());
			entitySprite.onInit();
			entitySprite.setBounds(objectParams.x, objectParams.y);
			entitySprite.setVisible(true);
			if (config.getWorld().isLocked()) {
				entitySprite.setFlags(true, false);
				entitySprite.setEnabled(false);
			}
			newObj.addItem(entitySprite);
		}
		newObj.setEnabled2(true);
		newObj.setProperties(config.getWorld());
		newObj.unlockFromTarget();
		// An enabled config attaches the child with its own max speed; otherwise this actor's
		// attachLimit is used.
		if (config.getWorld().isEnabled()) {
			newObj.attachTo(attachedTo, config.getWorld().getMaxSpeed(), 0, 0);
		}
		else {
			newObj.attachTo(attachedTo, attachLimit, 0, 0);
		}
		// Only newly built objects are inserted into collisionHandler; reused ones were taken from
		// it.
		if (isNew) {
			collisionHandler.reinsertObject(newObj);
		}
		if (spawnListener!=null) spawnListener.add(newObj);
	}
	
	@Override
	public boolean isFull() {
		return active3;
	}

	@Override
	public void onContactBegin(PhysicsActor object) {
		if (!reserved) {
			if (properties.getEffect() == EntityType.BREAK_PLATFORM) startBreak();
			if (properties.getEffect() == EntityType.JUMP_ENEMY) {
				timer.reset();
				jumping = false;	
			}
		}
		reserved = true;
	}

	@Override
	public void onContactEnd(PhysicsActor other) {		
		reserved = false;
		if (properties.getEffect() == EntityType.JUMP_ENEMY) {
			reserved = false;		
		}
	}

	public void setSpawnListener(GameObjectSortedDeque spawnList) {
		this.spawnListener = spawnList;
	}

	@Override
	public void setSpritePool(TextureObjectPool spritePool) {
		this.spritePool = spritePool;
	}
	
	@Override
	public AnimationMode getStats() {
		return stats;
	}
}
