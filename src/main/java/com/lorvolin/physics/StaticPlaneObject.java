/*
 * GameObject for a static collision shape, a plane by default, that keeps its own position, scale,
 * rotation quaternion and shape sizes. It can draw either a model instance through a batch or a
 * mesh with a material through a shader program. Changes to position, scale and local position are
 * pushed to the model instance by syncBody, which acts only once a model instance is set.
 * createBody configures the PhysicsBody from the stored vectors, so the shape and position setters
 * should run before it, and flush disposes that body. setRotation, setOrientation, setDamping,
 * setFlagD and clearFlag do nothing here, and isFlagD always reports true.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Transformer;

import java.util.ArrayList;
import java.util.List;

public class StaticPlaneObject implements GameObject {
    a_2 sceneRef;
    float sceneOffset, sceneScale;
    Mesh meshModel;
    com.badlogic.gdx.graphics.p material;
    boolean visible, blendEnabled;

    /**
     * rotation stores the vector given to setVelocity and returned by getVelocity; scale starts at
     * 1 on each axis.
     */
    Vector3 position = new Vector3(), rotation = new Vector3(), scale = new Vector3(1, 1, 1);
    /**
     * angularVelocity is the quaternion returned by getRotation and set by setLocalScale and
     * setLocalPosition; velocity is the input that setLocalPosition combines into it.
     */
    Quaternion velocity = new Quaternion(), angularVelocity = new Quaternion();
    PhysicsSettings friction = new PhysicsSettings();
    ObjectState collisionFilter = new ObjectState();
    int id = 0;
    PhysicsBody body = new PhysicsBody();
    ModelTransform transform;
    boolean active, debugEnabled;
    h_2 modelInstance;
    /** Shape kind; a sphere reports its diameter as height and thickness. */
    ShapeType shapeType;
    /** Sphere radius when [shapeType] is [ShapeType.SPHERE]. */
    float sphereRadius, planeHeight, planeThickness, angularFactor;
    boolean dirty = false, hasModel;
    Transformer userListener;
    List<GameObject> children = new ArrayList<>();
    GameObject parent, sibling;
    com.badlogic.gdx.math.ad boundsMin = new com.badlogic.gdx.math.ad(), boundsMax = new com.badlogic.gdx.math.ad();
    public StaticPlaneObject() {
        super();
        // Starts as a visible, inactive plane at the origin without a model, so render and
        // syncBody do nothing until a model is supplied.
        setShapeType(ShapeType.PLANE);
        hasModel = false;
        transform = new ModelTransform();
        transform.setPosition(0f, 0f, 0f);
        setVisible(true);
        active = false;
    }

    private void updateTransformBounds() {
        // Called after every position or rotation change, so getAngularFactor and createBody see
        // the current value.
        angularFactor = position.h(rotation);
    }

    @Override public GameObject getParent() { return parent; }
    @Override public GameObject getChild() { return sibling; }
    @Override public boolean isDirty() { return dirty; }
    @Override public boolean isActive() { return active; }
    /**
     * A sphere of radius 0.5 reports height 1.0, and so does getThickness; other shapes return
     * planeHeight.
     */
    @Override public float getHeight() { return shapeType == ShapeType.SPHERE ? sphereRadius * 2f : planeHeight; }
    @Override public h_2 getModelInstance() { return modelInstance; }
    @Override public boolean isVisible() { return visible; }
    @Override public Vector3 getPosition() { return position; }
    @Override public int getId() { return id; }
    @Override public int getTypeId() { return id; }
    @Override public boolean isStatic() { return true; }
    /**
     * getVelocity returns the vector set through setVelocity, not a motion state.
     */
    @Override public Vector3 getVelocity() { return rotation; }
    @Override public Vector3 getScale() { return scale; }
    @Override public Quaternion getRotation() { return angularVelocity; }
    /**
     * Always null; callers must check before use.
     */
    @Override public Quaternion getLocalScale() { return null; }
    @Override public float getDamping() { return friction.getDamping(); }
    @Override public float getScaleX() { return friction.getScaleX(); }
    @Override public float getHalfSize() { return friction.getHalfSize(); }
    @Override public float getScaleZ() { return friction.getScaleZ(); }
    @Override public float getScaleY() { return friction.getScaleY(); }
    @Override public short getShortB() { return collisionFilter.getCollisionGroup(); }
    @Override public short getShortC() { return collisionFilter.getCollisionMask(); }
    @Override public boolean isFlagA() { return collisionFilter.isFilterEnabled(); }
    @Override public short getCollisionGroup() { return collisionFilter.getCollisionGroup(); }
    @Override public short getCollisionMask() { return collisionFilter.getCollisionMask(); }

    @Override public void clearChildren() { children.clear(); }
    @Override public boolean isFlagD() { return true; }
    @Override public float getExtra() { return 0; }
    @Override public float getThickness() { return shapeType == ShapeType.SPHERE ? sphereRadius * 2f : planeThickness; }
    @Override public void setThickness(float thickness) { planeThickness = thickness; }
    /**
     * Order matters: store, move the transform, refresh its matrix, recompute angularFactor, then
     * push to the model instance.
     */
    @Override public void setPosition(float x, float y, float z) { position.a(x, y, z); transform.setPosition(position); transform.refreshMatrix(); updateTransformBounds(); syncBody(); }

    @Override
    public void render(f_2 batch, c_2 camera, com.badlogic.gdx.graphics.a.k lights) {
        if ( !isVisible() ) return;
        // hasModel alone is not enough, because setMeshAndMaterial can set it without any model
        // instance.
        if ( hasModel && modelInstance != null ) batch.a(modelInstance, camera, lights);
    }

    @Override public void setSceneRef(a_2 ref, float offsetValue, float scaleValue) { sceneRef = ref; sceneOffset = offsetValue; sceneScale = scaleValue; }
    @Override public void setBatch(com.badlogic.gdx.graphics.g2d.u batch) {}

    /**
     * Draws the mesh with the given shader program, binding the material first.
     */
    public void render(ShaderProgram program) {
        if ( !isVisible() ) return;
        // Needs hasModel, a mesh and a material; the matrix sent as u_modelView is updated by
        // setPosition.
        if ( hasModel && meshModel != null && material != null ) {
            program.a("u_modelView", transform.getMatrix());
            material.j();
            // 3042 is GL_BLEND
            if ( blendEnabled ) com.badlogic.gdx.h_2.g.r(3042);
            else com.badlogic.gdx.h_2.g.p(3042);
            meshModel.a(program, 4);
        }
    }

    @Override public void setPosition(com.badlogic.gdx.math.ae v) { setPosition(v.a, v.b, v.c); }
    @Override public void setRotation(Vector3 axis, float degrees) {
    }

    @Override public void setShapeType(ShapeType type) { this.shapeType = type; }
    @Override public void setParent(GameObject other) { parent = other; }
    /**
     * Forwards to the listener's onCollision with this object first; without a listener nothing
     * happens.
     */
    @Override public void onTransform(GameObject child, Vector3 delta) { if (userListener != null) userListener.onCollision(this, child, delta); }
    @Override public void setUserListener(Transformer listener) { userListener = listener; }
    @Override public void setShortB(short shortVal) { collisionFilter.setCollisionGroup(shortVal); }

    @Override public int getChildCount() { return children.size(); }
    @Override public float getRadius() { return sphereRadius; }
    @Override public float getOffsetX() { return 0; }
    @Override public ShapeType getShapeType() { return shapeType; }
    @Override public void onAttach() {}
    void syncBody() {
        // Writes position, angularVelocity and scale into modelInstance.f; nothing happens before
        // setModelInstance, even if setMeshAndMaterial set hasModel.
        if ( body != null && hasModel && modelInstance != null)
             modelInstance.f.a(position, angularVelocity, scale);
    }
    @Override
    public void setHeight(float h) {
        planeHeight = h;
    }

    @Override
    public void setId(int value) {
        id = value;
    }
    @Override public void setChild(GameObject other) { sibling = other; }
    @Override public void onTransformEnd(GameObject other, Vector3 delta) {}
    @Override public void setShortC(short shortVal) { collisionFilter.setCollisionMask(shortVal); }

    @Override
    public void update(float delta) {
        if ( !isVisible() ) return;
        // Invisible objects skip even the debug log.
        if ( debugEnabled ) com.badlogic.gdx.h_2.a.a_("StaticPlane3D Update", "pos=" + body.getPosition());
    }

    public void setModelInstance(h_2 instance) {
        modelInstance = instance;
        hasModel = true;
    }

    /**
     * Sets the mesh, material and blend flag used by the shader render path.
     */
    public void setMeshAndMaterial(Mesh mesh, com.badlogic.gdx.graphics.p material, boolean blend) {
        this.meshModel = mesh;
        this.material = material;
        // hasModel turns on only for a non-null material and is never turned off here, so a later
        // null keeps an earlier true; render(ShaderProgram) still checks material itself.
        if (material != null) this.hasModel = true;
        this.blendEnabled = blend;
    }

    @Override public void addChild(GameObject other) { if (!hasChild(other)) children.add(other); }

    @Override
    public void setActive(boolean value) {
        active = value;
    }

    @Override public void createBody() {
        // The body gets a fresh zero vector as scale, then its owner, a capsule from rotation and
        // angularFactor, a translation by angularVelocity and user data, before the model is
        // synced.
        Vector3 origin = new Vector3(0, 0, 0);
        body.setScale(origin);
        body.setOwner(this);
        body.setCapsule(rotation, angularFactor);
        body.translate(angularVelocity);
        body.setUserData(this);
        syncBody();
    }

    @Override public boolean hasChild(GameObject other) { return children.contains(other); }
    @Override public void flush() {
        // Disposes the same PhysicsBody that createBody configured; the field is not replaced.
        body.dispose();
    }
    /**
     * addChild also checks membership, so the list never holds duplicates and one removal clears
     * an entry.
     */
    @Override public void removeChild(GameObject other) { if (hasChild(other)) children.remove(other); }

    @Override
    public void setVisible(boolean value) {
        visible = value;
    }
    @Override public void setVelocity(float x, float y, float z) {
        rotation.a(x, y, z);
        // rotation is passed through k before angularFactor is recomputed, so getAngularFactor
        // reflects the value after k.
        rotation.k();
        updateTransformBounds();
    }
    @Override public float getAngularFactor() { return angularFactor; }
    @Override public void setScale(float s) { setScale(s, s, s); }
    @Override public void setScale(float x, float y, float z) { scale.a(x, y, z); syncBody(); }

    @Override public void setVelocity(Vector3 velocity) { setVelocity(velocity.a, velocity.b, velocity.c); }
    @Override public void setFlagA(boolean value) { collisionFilter.setFilterEnabled(value); }
    @Override public com.badlogic.gdx.math.ad getBoundsMin() { return boundsMin; }
    @Override public void setScaleX(float value) { friction.setScaleX(value); }
    @Override public void setOrientation(float x, float y, float z) {
    }

    @Override public void setScaleVector(Vector3 v) { setScale(v.a, v.b, v.c); }
    @Override public void setFlagD(boolean value) {}
    @Override public com.badlogic.gdx.math.ad getBoundsMax() { return boundsMax; }
    @Override public void setHalfSize(float value) { friction.setHalfSize(value); }
    /**
     * Writes the rotation quaternion directly without syncing the model; the next syncBody call
     * carries it.
     */
    @Override public void setLocalScale(float x, float y, float z) { angularVelocity.a(x, y, z); }
    @Override public void setLocalScale(Vector3 v) { setLocalScale(v.a, v.b, v.c); }
    @Override public void setScaleZ(float value) { friction.setScaleZ(value); }
    /**
     * Unlike setLocalScale, this also translates the body by the combined quaternion and syncs the
     * model.
     */
    @Override public void setLocalPosition(float x, float y, float z) { velocity.a(x, y, z); angularVelocity.c(velocity); if (body != null) body.translate(angularVelocity); syncBody(); }
    @Override public void setScaleY(float value) { friction.setScaleY(value); }
    @Override public void setDamping(float value) {}
    @Override public void clearFlag() {}
    @Override public void onFrame(float delta) {}
    @Override public void setRadius(float width) { sphereRadius = width; }
    @Override public boolean isLocked() { return false; }
    @Override public dg getBody() { return body.getBody(); }
    /**
     * getCollisionObject always returns null, while getBody forwards to the PhysicsBody.
     */
    @Override public ge getCollisionObject() { return null; }
}
