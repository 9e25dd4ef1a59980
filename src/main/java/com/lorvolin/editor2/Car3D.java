/*
 * Car3D drives one physics Ball and keeps its visuals and sensors in step with it: a ship model,
 * an exhaust transform, a smoke quad, three looping particle emitters and two sphere sensors. Each
 * frame setMaxSpeed steps the body first and then the sensors, the path follower, the effects and
 * the exhaust, so they all read the new pose. Collision callbacks branch on the own object's type
 * id: 4 bounces off types 5 and 6, 7 hands an avoidance direction to the Driver, and 8 passes type
 * 6 obstacles to the Driver. Trigger types reach onKeyRemoved through select and
 * TriggerTable.findKey, and onKeyRemoved updates lap and split values in the Timeline nodes that
 * onKeyIndexed mapped. Steering, network and trigger interface calls are mostly forwarded to the
 * body or the TriggerTable.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.ae;
import com.lorvolin.steering.Driver;
import com.lorvolin.steering.PathFollower;
import com.lorvolin.steering.SteeringRules;
import com.lorvolin.steering.Trigger;
import com.lorvolin.steering.TriggerTable;
import com.lorvolin.steering.Vehicle;
import com.lorvolin.atlas.LampAssets;
import com.lorvolin.net.NetworkSession;
import com.lorvolin.net.PlayerState;
import com.lorvolin.net.Role;
import com.lorvolin.particles.ParticleEffect;
import com.lorvolin.physics.Ball;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.ModelTransform;
import com.lorvolin.physics.PhysicsEntity;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.QuadRenderer;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.ShapeType;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.actor2.Ship;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;

import java.util.HashMap;
import java.util.Map;

public class Car3D implements Spinner, TimelineListener, NetworkSession, Vehicle, Transformer {
	/**
	 * Counts Car3D objects built so far and is never decremented; the constructor's count becomes
	 * the body's player id, so the first car gets 1.
	 */
	private static int instances;
	
	Ball body;
	ParticleEffect effects;
	
	//our animation state
	Timeline trackState;
	
	boolean active;

	ModelTransform exhaustPlacer;
	h_2 exhaustInstance;
	com.badlogic.gdx.graphics.k exhaustBase;
	QuadRenderer smokeEmitter;
	
	//a physics sensor used to detect obstacles in front of the ship
	PhysicsEntity frontSensor;
	
	ActionStack sensorFactory;
	
	//larger sensor sphere around the ship
	PhysicsEntity rangeSensor;
	
	Driver contactHandler;
	
	PhysicsWorld world;

	CameraController scene;
	
	SceneAssets assets;
	
	/**
	 * Written by attach and detach, never read in this class.
	 */
	boolean attached;
	
	Role role;
	
	//used internally to handle collision data
	com.badlogic.gdx.math.Vector3 normalVec;
	/**
	 * velocityVec and normalVec are scratch vectors shared by onCollision and updateExhaust, so
	 * every call overwrites what the last one left.
	 */
	ae velocityVec;
	ae upVector;
	
	/**
	 * Set only when onCollision applies a bounce impulse, and stays true until clearCollided.
	 */
	boolean collided;
	
	
	boolean debug;
	
	
	PathFollower proximity;
	
	
	/**
	 * Maps a trigger type to a Timeline node index; filled by onKeyIndexed, where a repeated type
	 * replaces the old index, and read by onKeyRemoved for types 2 to 7.
	 */
	Map<Integer, Integer> triggerMap;
		
	/**
	 * Holds game time summed in setMaxSpeed since the last handled split trigger. onKeyRemoved
	 * sets it back to 0.
	 */
	float distance;

	/**
	 * Trigger definitions added through addTrigger and addRangeTrigger; select turns a type into a
	 * key through it.
	 */
	TriggerTable triggerList;
	
	/**
	 * The y position comes from the fixed 2.0f in setCenter; yPos is not read.
	 */
	public Car3D(float xPos, float yPos, float zPos, PhysicsWorld world, CameraController scene, SceneAssets assets, ActionStack sf, int playerIndex) {
		this.world = world;
		this.scene = scene;
		this.assets = assets;
		this.sensorFactory = sf;
		
		attached = false;
		
		instances ++;
		
		//Create the physics body and physics shape
		body = new Ball(this.scene.getCamera());
		body.setCenter(xPos, 2.0f, zPos);
		body.setElapsed(1.0f);
		body.setShape(ShapeType.CAPSULE);
		body.setRadius(0.3f);
		body.setMargin(0.2f);
		body.setFilterEnabled(true);
		body.setDamping(0.2f);
		// The same group 1 and mask 15 pair is given to both sensors in createSensors.
		body.setCollisionGroup((short) 1);  
		body.setCollisionMask((short) 15);
		body.setIndex(playerIndex);
		body.setScaleY(0.95f);
		body.setAutoAim(true);
		
		body.setModel(new h_2(assets.getModel("models/ship-6.g3db", e_2.class)));
		body.setScale(0.2f);
		
		//add the body to the collision world
		this.world.addBody(body);
		
		normalVec = new com.badlogic.gdx.math.Vector3();
		velocityVec = new ae();
		
		body.setTransformer(this);
		
		collided = false;
	
		debug = false;
		
		upVector = new ae(0, 0, 1);
		
		proximity = new PathFollower();
		proximity.setPath(this);
		
		triggerMap = new HashMap<Integer, Integer>();

		createExhaust();
		createSmoke();
		createSensors();
		
		// setReady forwards to body.setNetworked, so it must run after the body exists; a new car
		// starts not ready, with role Sender.
		setReady(false);
		
		setCarState(Role.Sender);

		// Seeds the body's path with its starting center.
		body.setPath(body.getCenter());
		
		body.setPlayerId(instances);
		
		triggerList = new TriggerTable();
		
		distance = 0.0f;
		
		// The three emitters differ only in lifetime (6, 5 and 5) and in the 1.0f offset on the
		// third.
		effects = new ParticleEffect(scene, body);
		
		
		//add some exhaust smoke
		effects
		.addEmitter()
		.followTarget(true)
		.size(0.16f)
		.lifetime(6.0f)
		.spread(0.10f)
		.fadeOut(true)
		.color(b_2.h)
		.looping(true)
		.duration(4.5f)
		.alpha(1.0f);

		effects
		.addEmitter()
		.followTarget(true)
		.size(0.16f)
		.lifetime(5.0f)
		.spread(0.10f)
		.fadeOut(true)
		.color(b_2.h)
		.looping(true)
		.duration(4.5f)
		.alpha(1.0f);

		effects
		.addEmitter()
		.followTarget(true)
		.size(0.16f)
		.lifetime(5.0f)
		.offset(1.0f)
		.spread(0.10f)
		.fadeOut(true)
		.color(b_2.h)
		.looping(true)
		.duration(4.5f)
		.alpha(1.0f);

	}
	
	
	
	/*
	 * Loads the exhaust model and prepares its transform
	 */
	private void createExhaust() {

		exhaustBase = assets.getModel("models/ship-4-exhaust.g3db", e_2.class).d.c();
		exhaustInstance = new h_2(assets.getModel("models/ship-4-exhaust.g3db", e_2.class));
		
		exhaustPlacer = new ModelTransform();
		
		upVector.j(-1.0f);
	}
	
	/*
	 * Creates the smoke quad
	 */
	private void createSmoke() {
		
		smokeEmitter = new QuadRenderer();
		smokeEmitter.setShape(LampAssets.lampLight);
		smokeEmitter.buildSized(0.5f, 0.5f);
	}
	
	/*
	 * Creates the front and range sensors and adds them to the world
	 */
	void createSensors() {

		//create a new proximity sensor to detect obstacles near the ship
		frontSensor = new PhysicsEntity(scene, sensorFactory);
		// Radius 1.2 and id 7 for the front sensor; onCollision's avoidance branch runs when
		// own.getTypeId() is 7.
		frontSensor.setRadius(1.2f);
		frontSensor.setShapeType(ShapeType.SPHERE);
		frontSensor.setId(7);
		frontSensor.setContactListener(this);
		frontSensor.setShortB((short) 1);  
		frontSensor.setShortC((short) 15);
		world.addBody(frontSensor);
		
		//larger sensor around the ship
		rangeSensor = new PhysicsEntity(scene, sensorFactory);
		// Radius 5 and id 8 for the range sensor; onCollision passes obstacles to the Driver when
		// own.getTypeId() is 8.
		rangeSensor.setRadius(5.0f);
		rangeSensor.setShapeType(ShapeType.SPHERE);
		rangeSensor.setId(8);
		rangeSensor.setContactListener(this);
		rangeSensor.setShortB((short) 1);  
		rangeSensor.setShortC((short) 15);
		world.addBody(rangeSensor);		
	}

	
	/**
	 * Called at the end of setMaxSpeed, after the body has moved, so the exhaust and smoke track
	 * this step's pose.
	 */
	void updateExhaust() {

		// Copies position, scale and motion from the body, then rebuilds the matrix before
		// applying it, so the model never gets a stale matrix.
		exhaustPlacer.setPosition(body.getCenter());
		exhaustPlacer.setScale(body.getScale());
		exhaustPlacer.setRotation(body.getMotion());
		
		
		
		//apply to the model
		exhaustPlacer.refreshMatrix();
		exhaustInstance.f.a(exhaustPlacer.getMatrix());
		
		smokeEmitter.setDirection(body.getCenter());
		
		// The smoke is shifted from the body center by a vector derived from the body normal with
		// factor -0.2f.
		normalVec.a(body.getNormal()).k().j(-0.2f);
		smokeEmitter.addPosition(normalVec);

		
		smokeEmitter.rotateTo(body.getNormal());
	}
	
	public Ship getBody() {
		return body;
	}

	public void render(f_2 bat, c_2 cam, k lights) {
		body.render(bat, cam, lights);
	}
	
	
	public void renderOverlay(f_2 bat, c_2 cam, k lights) {
	}

	
	public void draw(com.badlogic.gdx.graphics.g2d.u batch, float fGameTime) {
	}
	
	@Override
	public com.badlogic.gdx.math.Vector3 getPosition() {
		return body.getCenter();
	}

	public void applyUniforms(Shader shad) {
		body.applyUniforms(shad);
	}
	
	public void applyLighting(Shader shader) {
	}
	
	public void renderEffects(Shader shader) {
		effects.render(shader);
	}
	
	public void renderSmoke(Shader shad) {
		smokeEmitter.render(shad);
	}
	
	@Override
	public void setMaxSpeed(float fGameTime) {
		// The body is stepped first, because everything after it reads this step's pose.
		body.step(fGameTime);
		
		frontSensor.update(fGameTime);
		rangeSensor.update(fGameTime);

		// Sums game time, not travelled length; onKeyRemoved stores this sum as a split time.
		distance += fGameTime;
		proximity.follow(body.getCenter());
		
		effects.update(fGameTime);
		
		updateExhaust();
	}

	@Override
	public void onCollisionStart(GameObject own, GameObject other) {
		if (own.getTypeId() == 7) {
			other.getTypeId();
		}
	}
	
	@Override
	public void onCollision(GameObject own, GameObject other, ae sampledForce) {

		//make the ship bounce off obstacles
		if (own.getTypeId() == 4) {
			
			if(other.getTypeId() == 5 || other.getTypeId() == 6) {
				float power = 0.5f;
				float velocity = body.getLinearVelocity().b();

				normalVec.a(body.getCenter()).c(sampledForce);
				
				if(debug) com.badlogic.gdx.h_2.a.a_("Car3D OnCollisionResponse", "velocity=" + velocity + ";colpoint=" + normalVec.b());
				
				if(velocity < 10.0f){
					power = 0.25f;
				}

				if(velocity > 4.0f) {
					normalVec.k();
					velocityVec.a(body.getLinearVelocity()).k();
					
					// The bounce factor is 1 minus the scaled h product, held between 0 and 1 by
					// s.b, so a large product yields 0 and no push.
					float bounce = com.badlogic.gdx.math.s.b(1.0f - normalVec.h(velocityVec) * (velocity * power), 0.0f, 1.0f);
					// The impulse is velocityVec times -1 and then times bounce, and applying it
					// marks the car as collided.
					normalVec.a(velocityVec).j(-1.0f).j(bounce);
					
					body.applyImpulse(normalVec);
					collided = true;
				}
			
			}
		}
		
		//let the driver steer around an obstacle hit by the front sensor
		if(own.getTypeId() == 7) {
			if(other.getTypeId() == 5) {
				// Runs only once setPathFollower has given a Driver and while that Driver is not
				// already avoiding, so one avoidance runs at a time.
				if(contactHandler != null && !contactHandler.isAvoiding()) {
					normalVec.a(frontSensor.getPosition()).c(sampledForce);
					float diff = normalVec.b();
					//direction to obstacle
					normalVec.k();
					//direction of travel
					velocityVec.a(body.getLinearVelocity());
					velocityVec.k();
					// Only when the h of the obstacle and travel vectors is below
					// SteeringRules.COS_90_DEG does the Driver get the direction, the diff length
					// as its time, and steering enabled.
					if(normalVec.h(velocityVec) < SteeringRules.COS_90_DEG) {
					
						contactHandler.setAvoidDir(normalVec);
						contactHandler.setTime(diff);
						contactHandler.enableSteering();
					}
				}
			}
		}
		
		
		//pass obstacles seen by the range sensor to the driver
		if(own.getTypeId() == 8) {
			if(other.getTypeId() == 6 && contactHandler != null) {
				contactHandler.addObstacle(other);
			}
		}
	}
	
	
	@Override
	public void coast() {
		body.resetPending();		
	}
	
	/*
	 * Counts intermediate and lap triggers and keeps the best split times
	 */
	@Override
	public void onKeyRemoved(int triggerType) {

		// Each counter type has its own split node: 2 uses 5, 3 uses 6 and 4 uses 7. The counter
		// node must hold an Integer and the split node a Float, and both keys must be mapped, or
		// unboxing or the cast throws. distance is reset only when the counter key is mapped,
		// otherwise time keeps adding up.
		int index;
		switch(triggerType) {
		case 2:
			if(triggerMap.containsKey(2)) {
				index = triggerMap.get(2);
				int count = (Integer)trackState.nodeAt(index).getValue() + 1;
				trackState.nodeAt(index).startWith(count);
				
				if(debug) com.badlogic.gdx.h_2.a.a_("Car3D ActivateTrigger", "Intermediate=" + count);
				
				index = triggerMap.get(5);
				float timestamp = (Float) trackState.nodeAt(index).getValue();
				
				// The stored split is replaced unless it is positive and already shorter: stored
				// 12.5 with distance 11.0 stores 11.0, stored 9.0 stays, and stored 0 is always
				// replaced.
				if(!(timestamp > 0.0f && timestamp < distance)) {
					trackState.nodeAt(index).startWith(distance);
				}
				distance = 0.0f;
			}
			break;
		case 3:
			if(triggerMap.containsKey(3)) {
				index = triggerMap.get(3);
				int count = (Integer)trackState.nodeAt(index).getValue() + 1;
				trackState.nodeAt(index).startWith(count);
				
				if(debug) com.badlogic.gdx.h_2.a.a_("Car3D ActivateTrigger", "INTERMEDIATE_2=" + count);
				
				index = triggerMap.get(6);
				float timestamp = (Float) trackState.nodeAt(index).getValue();
				if(!(timestamp > 0.0f && timestamp < distance)) {
					trackState.nodeAt(index).startWith(distance);
				}
				distance = 0.0f;
			}
			break;
		case 4:
			if(triggerMap.containsKey(4)) {
				index = triggerMap.get(4);
				int count = (Integer)trackState.nodeAt(index).getValue() + 1;
				trackState.nodeAt(index).startWith(count);
				
				index = triggerMap.get(7);
				float timestamp = (Float) trackState.nodeAt(index).getValue();
				if(!(timestamp > 0.0f && timestamp < distance)) {
					trackState.nodeAt(index).startWith(distance);
				}
				distance = 0.0f;
				
				if(debug) com.badlogic.gdx.h_2.a.a_("Car3D ActivateTrigger", "laps=" + count);
			}
			break;
		}
	}
	
	@Override
	public void onKeyIndexed(int type, int idx) {
		triggerMap.put(type, idx);
	}

	@Override
	public void select(int type) {
		// Trigger types go through TriggerTable.findKey, so onKeyRemoved receives the table's key,
		// not the raw type.
		onKeyRemoved(triggerList.findKey(type));
	}
		
	@Override
	public void setCarState(Role role) {
		this.role = role;
		body.setRole(role);
	}
	
	@Override
	public Role getCarState() {
		return role;
	}
	
	@Override
	public void brake() {
		body.lockAim();
	}

	@Override
	public void disableTurning() {
		body.unlockAim();
	}

	@Override
	public void accelerate() {
		applyForce(2.5f);
	}

	
	@Override
	public void applyForce(float strength) {
		body.driveForward(strength);
	}

	@Override
	public void setSpeed(float strength) {
		body.driveBackward(strength);
	}

	@Override
	public void enableTurning() {
		// Calls setSpeed with 2.5f, which calls body.driveBackward; accelerate uses the same
		// strength with driveForward.
		setSpeed(2.5f);
	}

	@Override
	public boolean isStarted() {
		return body.isSyncPending();
	}

	@Override
	public void reset() {
		body.clearSyncPending();
		
	}

	@Override
	public void setPlayerState(PlayerState input) {
		body.queueInput(input);
	}

	
	@Override
	public PlayerState getPlayerState() {
		return body.getInputQueue();
	}
	
	@Override
	public void setReady(boolean active) {
		// The flag is mirrored into the body, so isReady and body.setNetworked always agree after
		// this call.
		this.active = active;
		body.setNetworked(this.active);
	}

	@Override
	public boolean isReady() {
		return active;
	}

	@Override
	public float getRadius() {
		// Returns the body's speed; getHalfWidth below returns the body's turn angle.
		return body.getSpeed();
	}
	
	@Override
	public float getHalfWidth() {
		return body.getTurnAngle();
	}

	
	@Override
	public void onKeyValue(int type, Object value) {
	}

	
	@Override
	public int getPlayerId() {
		return body.getPlayerId();
	}
	
	@Override
	public com.badlogic.gdx.math.Vector3 getVelocity() {
		return body.getLinearVelocity();
	}

	@Override
	public void setTimeline(Timeline timeline) {
		trackState = timeline;
	}
	
	public void addTrigger(int type, int key) {
		triggerList.addTrigger(type, key);
	}



	@Override
	public Trigger getChild(int index) {
		return triggerList.getTrigger(index);
	}



	@Override
	public int getCount() {
		return triggerList.size();
	}



	@Override
	public int getValue(int type) {
		return triggerList.getValue(type);
	}



	public void setIndex(int index) {
		body.setIndex(index);
	}
	
	public PathFollower getProximity() {
		return proximity;
	}
	
	@Override
	public void setPathFollower(Driver v) {
		// Until this is called contactHandler is null, and the avoidance and obstacle branches of
		// onCollision do nothing.
		contactHandler = v;
	}
	
	public void addRangeTrigger(int type, int key, ae start, ae end) {
		triggerList.addRangeTrigger(type, key, start, end);
	} 
	
	public void clearCollided() {
		collided = false;
	}
	
	public void release() {
		body.dispose();
	}

	public boolean hasCollided() {
		return collided;
	}

	public void resetPath() {
		proximity.reset();
	}

	public void rebuildTriggers() {
		proximity.rebuildTriggers();
	}

	/**
	 * Does the same as setIndex.
	 */
	public void setPlayerIndex(int index) {
		body.setIndex(index);
	}

	public void detach() {
		attached = false;
		
		body.resetPending();
	}


	public void attach() {
		attached = true;
		attachCamera();
	}
	
	
	/**
	 * Hooks up the camera without setting attached, then sets the rotation and applies a further
	 * 90 degree rotation, in that order.
	 */
	public void attachToWorld() {		
		attachCamera();
		//set the visual position 
		body.setRotation(180.0f, 90.0f, 0.0f);
		body.applyRotation(90.0f, 0.0f, 0.0f);
	}
	
	
	public void attachCamera() {
		// Links both ways: the body gets the scene as its listener and the scene targets the body.
		body.setListener(scene);
		scene.setTarget(body);
	}
	
	public void resetBody() {
		body.resetPending();
	}

}
