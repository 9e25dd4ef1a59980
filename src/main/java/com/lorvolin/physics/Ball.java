/*
 * Keeps one ship object in step with its PhysicsBody, its model and, when networked, a PlayerState
 * that carries position and velocity. step runs update only while active. update reads position
 * and velocity from the body for a local or Sender ball, or extrapolates them from inputQueue for
 * a Receiver. It then rebuilds motion from the rotation fields and loads position, scale and
 * motion into uniformHelper, whose matrix both the model and applyUniforms use. getCenter,
 * getLinearVelocity and getCombinedRotation return shared scratch objects that later calls
 * overwrite. createBody must run before dispose or getBody.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Observer;
import com.lorvolin.actor2.Ship;
import com.lorvolin.actor2.Transformable;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.net.PlayerState;
import com.lorvolin.net.Role;
import com.lorvolin.normalmap.Shader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Ball
  implements Ship, Observer
{
  /**
   * Only SPHERE changes behaviour here: getSizeX and getSizeZ then report the diameter instead of
   * scaleX and scaleZ.
   */
  ShapeType shape;
  boolean grounded;
  /**
   * Null until createBody. Most setters and applyImpulse/applyTorque check for null, but dispose
   * and getBody dereference it directly, so they need createBody to have run.
   */
  PhysicsBody body;
  Transformer transformer;
  /**
   * Together with role, this decides in update whether the ball simulates locally (not networked,
   * or a Sender) or mirrors received state (a networked Receiver).
   */
  boolean networked;
  Role role;
  int playerId;
  boolean hitFlag;
  float time;
  float radius;
  a_2 camera;
  float radiusY;
  float radiusZ;
  /**
   * Cached position. getCenter returns this very object, setCenter writes it, update refreshes it
   * each step, and createBody and projectToScreen read it.
   */
  Vector3 tmpVector;
  /**
   * Filled by projectToScreen and returned as is by getScreenPosition, so it holds whatever the
   * last projection produced.
   */
  ad tmpBox;
  /**
   * Built with the same 720 by 480 size that normalizeX and normalizeY use. setRadius feeds it the
   * radius, and getScreenDelta reads its delta.
   */
  DragTracker bounds;
  Vector3 tmpUp;
  /**
   * Read by driveForward and driveBackward; onContact is its only writer in this class.
   */
  Vector3 tmpDrive;
  Vector3 tmpSpin;
  Vector3 position;
  /**
   * Cached linear velocity returned by getLinearVelocity. update refreshes it from the body or the
   * received state, and without a body setLinearVelocity and applyImpulse leave their values here.
   */
  Vector3 tmpDirection;
  Vector3 tmpAim;
  Vector3 tmpTorque;
  /**
   * Force held for the next applyPendingForce; setPendingForce and resetForce fill it and raise
   * forcePending.
   */
  Vector3 tmpForce;
  /**
   * Size reported by getSizeX for non-sphere shapes. It is separate from getScaleX, which reads
   * physicsParams.
   */
  float scaleX;
  float scaleZ;
  PhysicsSettings physicsParams;
  ObjectState state;
  /**
   * addContact checks hasContact first, so the list holds no duplicates; membership follows the
   * list's equals-based contains.
   */
  List<GameObject> contacts;
  /**
   * Returned by both getIndex and getTypeId, so setIndex also sets the type id that onContact
   * tests on other objects.
   */
  int index;
  float elapsed;
  boolean forcePending;
  /**
   * Defaults to true. It gates the aimController force in update and makes rotate require an
   * existing body whose C() is true.
   */
  boolean autoAim;
  BallPhysics aimController;
  boolean physicsEnabled;
  /**
   * Written by setOrientation and returned by getOrientation; update puts it first when building
   * motion.
   */
  y velocity;
  /**
   * Main rotation. setRotation, rotate and applyRotation change it, createBody and rotate hand it
   * to the body, and getRotation returns it.
   */
  y orientation;
  y angularVel;
  /**
   * Set in onContact. update derives angularVel from it with factor 0.05 and passes it to
   * aimController.setCameraRotation.
   */
  y impulse;
  y spinDelta;
  /**
   * Put through m() in the constructor and again by resetRotationDelta, so that call returns it to
   * its starting state; update derives spinDelta from it with factor 0.05.
   */
  y rotationDelta;
  /**
   * Scratch rotation shared by update, rotate, applyRotation, the drive methods and
   * getCombinedRotation, so the value getCombinedRotation returns changes on the next of those
   * calls.
   */
  y tmpQuat;
  /**
   * Final rotation rebuilt in update and handed to uniformHelper; getMotion returns it.
   */
  y motion;
  boolean hasModel;
  Vector3 scale;
  boolean syncPending;
  /**
   * Network state slot. A Receiver reads it to extrapolate, and a Sender overwrites its position
   * and velocity on each update.
   */
  PlayerState inputQueue;
  boolean inputDirty;
  /**
   * Raised by the one-argument setCamera, and so by the constructor, and lowered by resetPending.
   * While it is raised and a listener is set, update pushes orientation to the listener.
   */
  boolean listenerDirty;
  /**
   * Builds the matrix that update copies into the model and that applyUniforms sends as
   * u_modelView.
   */
  ModelTransform uniformHelper;
  boolean active;
  Transformable listener;
  GameObject firstTarget;
  GameObject secondTarget;
  h_2 model;
  /** Mass handed to the physics body; set it before createBody (0, the default, makes it static). */
  float margin;

  /**
   * Calls setCamera first, so listenerDirty starts raised. scaleX, scaleZ and scale start at 1,
   * autoAim and active at true, and orientation starts from the X unit vector with 90.
   */
  public Ball(a_2 camera)
  {
    setCamera(camera);
    this.tmpVector = new Vector3(0.0F, 0.0F, 0.0F);
    this.tmpBox = new ad();
    this.bounds = new DragTracker(camera, 720.0F, 480.0F);
    this.tmpUp = new Vector3();
    this.tmpDrive = new Vector3();
    this.tmpSpin = new Vector3();
    this.position = new Vector3();
    this.tmpDirection = new Vector3();
    this.tmpAim = new Vector3();
    this.tmpTorque = new Vector3();
    this.tmpForce = new Vector3();
    this.scaleX = 1.0F;
    this.scaleZ = 1.0F;
    this.physicsParams = new PhysicsSettings();
    this.state = new ObjectState();
    this.contacts = new ArrayList();
    this.index = 0;
    this.elapsed = 0.0F;
    this.forcePending = false;
    this.autoAim = true;
    this.aimController = new BallPhysics();
    this.physicsEnabled = true;
    this.velocity = new y();
    this.orientation = new y();
    this.angularVel = new y();
    this.impulse = new y();
    this.spinDelta = new y();
    this.rotationDelta = new y();
    this.rotationDelta.m();
    this.tmpQuat = new y();
    this.motion = new y();
    this.hasModel = false;
    this.scale = new Vector3(1.0F, 1.0F, 1.0F);
    this.orientation.a(new Vector3(1.0F, 0.0F, 0.0F), 90.0F);
    this.tmpSpin.a(GeometryUtil.UNIT_Z);
    this.syncPending = false;
    this.inputQueue = new PlayerState();
    this.inputDirty = false;
    this.uniformHelper = new ModelTransform();
    this.active = true;
  }

  /**
   * Sets the aimController's grounded state, not the grounded field that isGrounded reports;
   * unlockAim sets it back to false.
   */
  public void lockAim()
  {
    this.aimController.setGrounded(true);
  }

  @Override
  public GameObject getFirstTarget()
  {
    return this.firstTarget;
  }

  @Override
  public GameObject getSecondTarget()
  {
    return this.secondTarget;
  }

  @Override
  public boolean isDoubleSided()
  {
    return false;
  }

  @Override
  public boolean isHit()
  {
    return this.hitFlag;
  }

  /**
   * Example: a SPHERE with radius 0.5 reports 1.0; any other shape reports scaleX, which stays 1
   * until setSizeX changes it.
   */
  @Override
  public float getSizeX()
  {
    if (this.shape == ShapeType.SPHERE)
      return 2.0F * this.radius;
    return this.scaleX;
  }

  @Override
  public h_2 getModel()
  {
    return this.model;
  }

  public Vector3 getPosition()
  {
    return getCenter();
  }

  @Override
  public boolean isActive()
  {
    return this.active;
  }

  /**
   * With a body, refreshes tmpVector from the body before returning it. Without one, it returns
   * the last value that setCenter or update stored. Either way callers get the shared vector
   * itself.
   */
  @Override
  public Vector3 getCenter()
  {
    if (this.body != null)
      return this.tmpVector.a(this.body.getPosition());
    return this.tmpVector;
  }

  @Override
  public int getIndex()
  {
    return this.index;
  }

  @Override
  public int getTypeId()
  {
    return this.index;
  }

  @Override
  public float getSpeed()
  {
    return getLinearVelocity().c();
  }

  @Override
  public Vector3 getNormal()
  {
    return this.tmpAim;
  }

  @Override
  public Vector3 getScale()
  {
    return this.scale;
  }

  @Override
  public y getRotation()
  {
    return this.orientation;
  }

  /**
   * Starts from orientation and applies angularVel and then spinDelta through c(), the same steps
   * update uses after velocity. It leaves out velocity and the tmpSpin step.
   */
  @Override
  public y getCombinedRotation()
  {
    this.tmpQuat.a(this.orientation);
    this.tmpQuat.c(this.angularVel);
    this.tmpQuat.c(this.spinDelta);
    return this.tmpQuat;
  }

  public boolean isSyncPending()
  {
    return this.syncPending;
  }

  @Override
  public float getDamping()
  {
    return this.physicsParams.getDamping();
  }

  @Override
  public float getScaleX()
  {
    return this.physicsParams.getScaleX();
  }

  @Override
  public float getHalfSize()
  {
    return this.physicsParams.getHalfSize();
  }

  @Override
  public float getScaleZ()
  {
    return this.physicsParams.getScaleZ();
  }

  /**
   * CollisionChecker multiplies its bounce term by this value, which comes from physicsParams
   * rather than the scale vector.
   */
  @Override
  public float getScaleY()
  {
    return this.physicsParams.getScaleY();
  }

  @Override
  public boolean isGrounded()
  {
    return this.grounded;
  }

  @Override
  public short getCollisionGroup()
  {
    return this.state.getCollisionGroup();
  }

  @Override
  public short getCollisionMask()
  {
    return this.state.getCollisionMask();
  }

  @Override
  public boolean isFilterEnabled()
  {
    return this.state.isFilterEnabled();
  }

  @Override
  public boolean isStatic()
  {
    return false;
  }

  /**
   * Returns elapsed, the value CollisionChecker stores through setCollisionTime, not the time
   * field that setElapsed writes.
   */
  @Override
  public float getCollisionTime()
  {
    return this.elapsed;
  }

  @Override
  public void clearContacts()
  {
    this.contacts.clear();
  }

  @Override
  public float getSizeZ()
  {
    if (this.shape == ShapeType.SPHERE)
      return 2.0F * this.radius;
    return this.scaleZ;
  }

  @Override
  public void setSizeZ(float sizeZ)
  {
    this.scaleZ = sizeZ;
  }

  public void resize(float width, float height)
  {
  }

  /**
   * Also passes the position to the body through setScale, the same call createBody uses for the
   * initial position.
   */
  @Override
  public void setCenter(float x, float y, float z)
  {
    this.tmpVector.a(x, y, z);
    if (this.body != null)
      this.body.setScale(x, y, z);
  }

  public void setPlayerId(int playerId)
  {
    this.playerId = playerId;
  }

  /**
   * Draws nothing while inactive or before setModel has supplied a model.
   */
  @Override
  public void render(f_2 batch, c_2 environment, com.badlogic.gdx.graphics.a.k shader)
  {
    if (!isActive())
      return;
    if (this.hasModel)
      batch.a(this.model, environment, shader);
  }

  public void setModel(h_2 model)
  {
    this.model = model;
    this.hasModel = true;
  }

  /**
   * Unlike the three-argument overload, this raises listenerDirty.
   */
  void setCamera(a_2 camera)
  {
    this.camera = camera;
    this.listenerDirty = true;
  }

  @Override
  public void setCamera(a_2 camera, float radiusY, float radiusZ)
  {
    this.camera = camera;
    this.radiusY = radiusY;
    this.radiusZ = radiusZ;
  }

  @Override
  public void draw(u batch)
  {
  }

  @Override
  public void setCenter(Vector3 center)
  {
    setCenter(center.a, center.b, center.c);
  }

  @Override
  public void setOrientation(Vector3 axis, float angle)
  {
    this.velocity.a(axis, angle);
  }

  @Override
  public void setShape(ShapeType shape)
  {
    this.shape = shape;
  }

  @Override
  public void setListener(Transformable listener)
  {
    this.listener = listener;
  }

  @Override
  public void setFirstTarget(GameObject target)
  {
    this.firstTarget = target;
  }

  @Override
  public void onCollision(GameObject other, com.badlogic.gdx.math.ae point)
  {
    if (this.transformer != null)
      this.transformer.onCollision(this, other, point);
  }

  @Override
  public void setTransformer(Transformer transformer)
  {
    this.transformer = transformer;
  }

  /**
   * Loads a received state and restarts its elapsed time, so a Receiver's extrapolation in update
   * measures from when this call ran.
   */
  public void queueInput(PlayerState playerState)
  {
    this.inputQueue.copyFrom(playerState);
    this.inputQueue.resetElapsedTime();
    this.inputDirty = true;
  }

  public void setRole(Role role)
  {
    this.role = role;
  }

  /**
   * Uses the matrix uniformHelper got in the last update, so update must run first for the current
   * pose. u_modelView is sent only if the shader declares it, and each mesh from model.e.d is then
   * passed to the program through a(program, 4).
   */
  public void applyUniforms(Shader shader)
  {
    if (!isActive())
      return;
    if (hasModel)
    {
      if (shader.hasUniform("u_modelView"))
        shader.getProgram().a("u_modelView", this.uniformHelper.getMatrix());
      Iterator meshes = this.model.e.d.k();
      while (meshes.hasNext())
        ((com.badlogic.gdx.graphics.k)meshes.next()).a(shader.getProgram(), 4);
    }
  }

  @Override
  public void setCollisionGroup(short group)
  {
    this.state.setCollisionGroup(group);
  }

  public void setAutoAim(boolean autoAim)
  {
    this.autoAim = autoAim;
  }

  @Override
  public int getContactCount()
  {
    return this.contacts.size();
  }

  @Override
  public float getRadius()
  {
    return this.radius;
  }

  public void clearSyncPending()
  {
    this.syncPending = false;
  }

  @Override
  public float getCollisionRadius()
  {
    return this.radius;
  }

  @Override
  public ShapeType getShapeType()
  {
    return this.shape;
  }

  @Override
  public void onRemoved()
  {
  }

  public PlayerState getInputQueue()
  {
    return this.inputQueue;
  }

  public int getPlayerId()
  {
    return this.playerId;
  }

  /**
   * Example: value 0 with range 720 gives 360, -1 gives 0 and 1 gives 720; same formula as
   * normalizeX but without touching a vector.
   */
  float mapToRange(float value, float range)
  {
    return range * ((value + 1.0F) / 2.0F);
  }

  public ad projectToScreen(a_2 camera)
  {
    // Uses the camera passed in, not the stored one. The two normalize calls write their screen
    // values into tmpUp, and the pair lands in tmpBox.
    this.tmpUp.a(this.tmpVector);
    this.tmpUp.c(camera.f);
    this.tmpBox.d(normalizeX(this.tmpUp), normalizeY(this.tmpUp));
    return this.tmpBox;
  }

  @Override
  public void setSizeX(float sizeX)
  {
    this.scaleX = sizeX;
  }

  @Override
  public void setLinearVelocity(float x, float y, float z)
  {
    // The cached velocity is always updated; the body only receives it once it exists.
    this.tmpDirection.a(x, y, z);
    if (this.body != null)
      this.body.setLinearVelocity(this.tmpDirection);
  }

  @Override
  public void setIndex(int index)
  {
    this.index = index;
  }

  @Override
  public void setLinearVelocity(Vector3 linearVelocity)
  {
    setLinearVelocity(linearVelocity.a, linearVelocity.b, linearVelocity.c);
  }

  public void setAimVector(Vector3 direction, float amount)
  {
    this.aimController.applyGravity(direction, amount);
  }

  @Override
  public void setSecondTarget(GameObject target)
  {
    this.secondTarget = target;
  }

  @Override
  public void onContact(GameObject other, com.badlogic.gdx.math.ae point)
  {
    // Only an object of type id 2 changes the drive vector, but every contact resets impulse from
    // DOWN.
    if (other.getTypeId() == 2)
      this.tmpDrive.a(GeometryUtil.DOWN);
    this.impulse.a(GeometryUtils.rotationFromDirection(GeometryUtil.DOWN));
  }

  @Override
  public void setCollisionMask(short mask)
  {
    this.state.setCollisionMask(mask);
  }

  public void setNetworked(boolean networked)
  {
    this.networked = networked;
  }

  @Override
  public void step(float delta)
  {
    if (!isActive())
      return;
    // Neither runs while inactive, so inputQueue's elapsed time also stops growing during that
    // time.
    beforeUpdate(delta);
    update(delta);
  }

  @Override
  public void applyImpulse(float x, float y, float z)
  {
    if (this.body != null)
    {
      this.body.applyImpulse(x, y, z);
      return;
    }
    // Without a body, the impulse goes into tmpDirection, the cached velocity, through b().
    this.tmpDirection.b(x, y, z);
  }

  @Override
  public void applyImpulse(com.badlogic.gdx.math.ae impulse)
  {
    applyImpulse(impulse.a, impulse.b, impulse.c);
  }

  @Override
  public void addContact(GameObject other)
  {
    if (!hasContact(other))
      this.contacts.add(other);
  }

  @Override
  public void setHit(boolean hit)
  {
    this.hitFlag = hit;
  }

  // maps x from [-1, 1] to a 720 wide screen
  float normalizeX(Vector3 vector)
  {
    // Writes the result back into the vector's x, so the caller's vector changes. Example: x 0.5
    // gives 1.5 / 2 * 720 = 540.
    vector.a = ((vector.a + 1.0F) / 2.0F * 720.0F);
    return vector.a;
  }

  /**
   * Reads radius, tmpVector and orientation at this moment, so set them first; later setRadius
   * calls do not resize the body. This ball becomes both owner and user data of the body.
   */
  @Override
  public void createBody()
  {
    this.body = new PhysicsBody();
    this.body.setOwner(this);
    this.body.setSphere(this.radius);
    this.body.setUserData(this);
    this.body.setScale(this.tmpVector);
    this.body.translate(this.orientation);
  }

  void beforeUpdate(float delta)
  {
  }

  /**
   * The force waits for applyPendingForce, and a second call before then replaces the first.
   */
  public void setPendingForce(float x, float y, float z)
  {
    this.tmpForce.a(x, y, z);
    this.forcePending = true;
  }

  @Override
  public boolean hasContact(GameObject other)
  {
    return this.contacts.contains(other);
  }

  @Override
  public void dispose()
  {
    this.body.dispose();
  }

  /**
   * Position and velocity are settled first because the model transform below uses tmpVector, and
   * the Sender copy at the end publishes those same values. A networked ball whose role is neither
   * Sender nor Receiver gets no position or velocity refresh here.
   */
  public void update(float delta)
  {
    // local simulation runs unless this ball only mirrors a remote sender
    if (((!this.networked) || (this.role == Role.Sender)) && (this.autoAim))
    {
      // aimController works from the velocity cached on the previous update, since tmpDirection is
      // refreshed only further down.
      this.aimController.applyThrottle(delta, getLinearVelocity());
      if (this.body != null)
      {
        // B() runs only when the body's C() is false and the aimController acceleration or
        // velocity has c() above 0.001.
        if ((!this.body.body.C()) && (this.aimController.getAcceleration().c() > 0.001F))
          this.body.body.B();
        if ((!this.body.body.C()) && (this.aimController.getVelocity().c() > 0.001F))
          this.body.body.B();
        this.body.applyForce(this.aimController.getVelocity());
      }
    }
    if (((!this.networked) || (this.role == Role.Sender)) && (this.body != null))
      this.tmpVector.a(this.body.getPosition());
    if ((this.networked) && (this.role == Role.Receiver))
    {
      // extrapolate the last received state
      float elapsedTime = this.inputQueue.getElapsedTime();
      // Example: position x 10, velocity x 2 and 0.5 of elapsed time give x 11; each axis works
      // the same way.
      this.tmpVector.a(this.inputQueue.getPosition().x + elapsedTime * this.inputQueue.getVelocity().x, this.inputQueue.getPosition().y + elapsedTime * this.inputQueue.getVelocity().y, this.inputQueue.getPosition().z + elapsedTime * this.inputQueue.getVelocity().z);
    }
    if (this.body != null)
    {
      if ((!this.networked) || (this.role == Role.Sender))
        this.tmpDirection.a(this.body.getLinearVelocity());
      if ((this.networked) && (this.role == Role.Receiver))
        this.tmpDirection.a(this.inputQueue.getVelocity().x, this.inputQueue.getVelocity().y, this.inputQueue.getVelocity().z);
      // Builds motion from velocity, orientation, angularVel and spinDelta in that order through
      // c(), then tmpSpin. It needs a model because it writes into model.f.
      if ((this.physicsEnabled) && (this.hasModel))
      {
        this.tmpSpin.a(GeometryUtil.UNIT_Z);
        this.tmpQuat.a(this.velocity);
        this.tmpQuat.c(this.orientation);
        this.angularVel.a(this.impulse, 0.05F);
        this.tmpQuat.c(this.angularVel);
        this.spinDelta.a(this.rotationDelta, 0.05F);
        this.tmpQuat.c(this.spinDelta);
        this.motion.a(this.tmpQuat);
        this.aimController.setRotation(this.orientation);
        this.aimController.setCameraRotation(this.impulse);
        this.motion.a(this.tmpSpin);
        this.uniformHelper.setRotation(this.motion);
        this.uniformHelper.setPosition(this.tmpVector);
        this.uniformHelper.setScale(this.scale);
        this.uniformHelper.refreshMatrix();
        this.model.f.a(this.uniformHelper.getMatrix());
      }
      // The listener keeps getting orientation on each update until resetPending lowers
      // listenerDirty.
      if ((this.listenerDirty) && (this.listener != null))
        this.listener.setRotation(this.orientation);
    }
    // Runs for every role after the extrapolation, so the next Receiver step sees the time grown
    // by this delta.
    this.inputQueue.addElapsedTime(delta);
    // A Sender publishes the values just computed and raises syncPending, which stays raised until
    // clearSyncPending.
    if ((this.networked) && (this.role == Role.Sender))
    {
      this.inputQueue.setPosition(this.tmpVector);
      this.inputQueue.setVelocity(this.tmpDirection);
      this.syncPending = true;
    }
  }

  @Override
  public void applyTorque(float x, float y, float z)
  {
    if (this.body != null)
    {
      this.body.applyTorque(x, y, z);
      return;
    }
    // Without a body, the torque lands only in tmpTorque, which clearTorque zeroes.
    this.tmpTorque.a(x, y, z);
  }

  @Override
  public void applyTorque(com.badlogic.gdx.math.ae torque)
  {
    applyTorque(torque.a, torque.b, torque.c);
  }

  @Override
  public void removeContact(GameObject other)
  {
    if (hasContact(other))
      this.contacts.remove(other);
  }

  @Override
  public void setActive(boolean active)
  {
    this.active = active;
  }

  // maps y from [-1, 1] to a 480 high screen
  float normalizeY(Vector3 vector)
  {
    vector.b = ((vector.b + 1.0F) / 2.0F * 480.0F);
    return vector.b;
  }

  /**
   * Drops the listener as well as the flag, so rotate stops notifying until setListener runs
   * again.
   */
  public void resetPending()
  {
    this.listenerDirty = false;
    clearListener();
  }

  public void setElapsed(float time)
  {
    this.time = time;
  }

  @Override
  public void setNormal(float x, float y, float z)
  {
    this.tmpAim.a(x, y, z);
  }

  @Override
  public void setGrounded(boolean grounded)
  {
    this.grounded = grounded;
  }

  @Override
  public float getOffset()
  {
    return 0.0F;
  }

  @Override
  public void setScale(float scale)
  {
    setScale(scale, scale, scale);
  }

  @Override
  public void setScale(float x, float y, float z)
  {
    this.scale.a(x, y, z);
  }

  @Override
  public void setNormal(Vector3 normal)
  {
    setNormal(normal.a, normal.b, normal.c);
  }

  @Override
  public void setFilterEnabled(boolean enabled)
  {
    this.state.setFilterEnabled(enabled);
  }

  @Override
  public ad getScreenPosition()
  {
    return this.tmpBox;
  }

  @Override
  public void setScaleX(float value)
  {
    this.physicsParams.setScaleX(value);
  }

  @Override
  public void setOrientation(float angleX, float angleY, float angleZ)
  {
    this.velocity.a(angleX, angleY, angleZ);
  }

  @Override
  public void setScale(com.badlogic.gdx.math.ae scale)
  {
    setScale(scale.a, scale.b, scale.c);
  }

  @Override
  public void setSelected(boolean selected)
  {
  }

  @Override
  public ad getScreenDelta()
  {
    return this.bounds.getDelta();
  }

  @Override
  public void setHalfSize(float value)
  {
    this.physicsParams.setHalfSize(value);
  }

  @Override
  public void setRotation(float angleX, float angleY, float angleZ)
  {
    this.orientation.a(angleX, angleY, angleZ);
  }

  @Override
  public void setRotation(com.badlogic.gdx.math.ae angles)
  {
    setRotation(angles.a, angles.b, angles.c);
  }

  @Override
  public dg getBody()
  {
    return this.body.getBody();
  }

  @Override
  public void setScaleZ(float value)
  {
    this.physicsParams.setScaleZ(value);
  }

  @Override
  public void rotate(float angleX, float angleY, float angleZ)
  {
    // Past the autoAim check, both branches do the same work: combine orientation with the angles,
    // hand it to the body, then to the listener if one is set.
    if (this.autoAim)
    {
      // with auto aim the rotation is only applied while the body is awake
      if ((this.body == null) || (!this.body.body.C()))
        return;
      this.tmpQuat.a(angleX, angleY, angleZ);
      this.orientation.c(this.tmpQuat);
      if (this.body != null)
        this.body.translate(this.orientation);
      if (this.listener == null)
        return;
    }
    else
    {
      this.tmpQuat.a(angleX, angleY, angleZ);
      this.orientation.c(this.tmpQuat);
      if (this.body != null)
        this.body.translate(this.orientation);
      if (this.listener == null)
        return;
    }
    this.listener.setRotation(this.orientation);
  }

  /**
   * Only queues; nothing reaches the body until applyPendingForce.
   */
  public void applyForce(Vector3 force)
  {
    setPendingForce(force.a, force.b, force.c);
  }

  @Override
  public ge getCollisionObject()
  {
    return null;
  }

  @Override
  public void setScaleY(float value)
  {
    this.physicsParams.setScaleY(value);
  }

  /**
   * Unlike rotate, this never updates the body or the listener; with autoAim it hands the new
   * orientation to aimController instead.
   */
  public void applyRotation(float angleX, float angleY, float angleZ)
  {
    this.tmpQuat.a(angleX, angleY, angleZ);
    this.orientation.c(this.tmpQuat);
    if (this.autoAim)
      this.aimController.rotate(this.orientation);
  }

  public void setPath(Vector3 position)
  {
    // A Sender overwrites this position on its next update.
    this.inputQueue.setPosition(position);
  }

  @Override
  public void setDamping(float value)
  {
    this.physicsParams.setDamping(value);
  }

  @Override
  public boolean isForcePending()
  {
    return this.forcePending;
  }

  @Override
  public void applyPendingForce()
  {
    if (this.forcePending)
    {
      // The flag clears before the body check, so a force queued while no body exists is dropped.
      this.forcePending = false;
      if (this.body != null)
        this.body.getBody().i(this.tmpForce);
    }
  }

  @Override
  public void setCollisionTime(float collisionTime)
  {
    this.elapsed = collisionTime;
  }

  public float getTurnAngle()
  {
    return this.aimController.getHeight();
  }

  @Override
  public void setRadius(float radius)
  {
    this.radius = radius;
    this.bounds.track(radius, radius);
  }

  public y getMotion()
  {
    return this.motion;
  }

  public void driveForward(float amount)
  {
    // Turns by amount times aimController.clampOffset of the cached velocity through rotate, so
    // with autoAim orientation stays put until the body's C() is true. Above a velocity c() of
    // 0.01, and when distanceFromPlane of tmpDrive and spinDelta exceeds 0.8, spinDelta is
    // combined with a DOWN-axis rotation of -5.
    rotate(amount * this.aimController.clampOffset(this.tmpDirection), 0.0F, 0.0F);
    if (getLinearVelocity().c() > 0.01F)
    {
      this.tmpUp.a(GeometryUtil.DOWN);
      this.tmpQuat.a(this.orientation);
      this.tmpQuat.a(this.tmpUp);
      if (GeometryUtil.distanceFromPlane(this.tmpDrive, this.spinDelta) > 0.8F)
      {
        this.tmpQuat.a(this.tmpUp, -5.0F);
        this.spinDelta.c(this.tmpQuat);
      }
    }
  }

  public void reset()
  {
  }

  public void driveBackward(float amount)
  {
    // Mirrors driveForward with a negated turn and +5 in place of -5.
    rotate(-(amount * this.aimController.clampOffset(this.tmpDirection)), 0.0F, 0.0F);
    if (getLinearVelocity().c() > 0.01F)
    {
      this.tmpUp.a(GeometryUtil.DOWN);
      this.tmpQuat.a(this.orientation);
      this.tmpQuat.a(this.tmpUp);
      if (GeometryUtil.distanceFromPlane(this.tmpDrive, this.spinDelta) > 0.8F)
      {
        this.tmpQuat.a(this.tmpUp, 5.0F);
        this.spinDelta.c(this.tmpQuat);
      }
    }
  }

  /**
   * Queues a zero force rather than cancelling, since the next applyPendingForce still finds
   * forcePending true.
   */
  public void resetForce()
  {
    this.tmpForce.a(0.0F, 0.0F, 0.0F);
    this.forcePending = true;
  }

  @Override
  public Vector3 getLinearVelocity()
  {
    return this.tmpDirection;
  }

  @Override
  public Vector3 getSpin()
  {
    return this.tmpSpin;
  }

  @Override
  public Vector3 getDrive()
  {
    return this.tmpDrive;
  }

  @Override
  public void clearTorque()
  {
    this.tmpTorque.a(0.0F, 0.0F, 0.0F);
  }

  @Override
  public void clearLinearVelocity()
  {
    this.tmpDirection.a(0.0F, 0.0F, 0.0F);
  }

  public y getOrientation()
  {
    return this.velocity;
  }

  public void resetRotationDelta()
  {
    this.rotationDelta.m();
  }

  @Override
  public void clearListener()
  {
    this.listener = null;
  }

  public void unlockAim()
  {
    this.aimController.setGrounded(false);
  }

  /**
   * Only getMargin reads this value in this class.
   */
  public void setMargin(float margin)
  {
    this.margin = margin;
  }

  @Override
  public float getMargin()
  {
    return this.margin;
  }
}
