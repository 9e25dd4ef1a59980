/*
 * Abstract base for scene objects that keeps a transform, physics settings, a collision filter,
 * shape sizes and a contact list, and hands drawing to one of two helpers chosen at construction.
 * An animated-sprite object gets an AbstractAnimation from the subclass's createAnimation, and any
 * other object gets a PathFollower; the other helper stays null, so methods that use physicsBody
 * or renderer depend on which one was built. Rotation is composed on demand: localRotation is set
 * into localTransform, localScale is applied as a further rotation, and the matrix is refreshed.
 * Contacts share the children list, so contact calls and child calls see the same entries.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Counter;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.core.AbstractAnimation;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement createAnimation; the constructor calls it for sprites before any
 * subclass field initializers have run, so it must not rely on subclass fields.
 */
public abstract class BaseGameObject implements GameObject {
    public GameObject parentObject, childObject;
    public boolean hidden;
    boolean active, flagged;
    public boolean collidable;
    public int typeId;
    public ModelTransform localTransform;
    public Vector3 tmpVector;
    /**
     * All three are quaternions; localScale acts as a second rotation applied after localRotation
     * rather than as a size, and setLocalPosition writes localPosition.
     */
    public Quaternion localPosition, localRotation, localScale;
    public Vector3 velocityVec, offset;
    public PhysicsSettings appearance;
    public ObjectState filter;
    public List<GameObject> children;
    /**
     * Shape sizes: x is read as both radius and offset X, y as height, z as thickness, and radius
     * as both depth and width.
     */
    public ShapeDescriptor state;
    public PathFollower physicsBody;
    public AbstractAnimation renderer;
    /** Mass handed to the physics body (0, the default, makes it static). */
    float margin;
    /** A sensor's body is moved by the program and only reports contacts. */
    boolean sensor;

    public BaseGameObject( CameraController collisionManager, ActionStack q ) { this( collisionManager, q, false ); }
    public BaseGameObject( CameraController collisionManager, ActionStack q, boolean isAnimatedSprite ) {
        localTransform = new ModelTransform();
        tmpVector = new Vector3();
        localPosition = new Quaternion();
        localRotation = new Quaternion();
        localScale = new Quaternion();
        velocityVec = new Vector3();
        appearance = new PhysicsSettings();
        filter = new ObjectState();
        children = new ArrayList<>();
        state = new ShapeDescriptor();
        // setHidden uses physicsBody without a null check, and render(Shader, Counter,
        // ShaderManager) uses renderer, so each needs the matching branch.
        if ( isAnimatedSprite )
             renderer = createAnimation();
        else
             physicsBody = new PathFollower(collisionManager, q);
        // Objects start visible (isVisible reports collidable), inactive and unflagged.
        collidable = true;
        active = false;
        offset = new Vector3();
        flagged = false;
    }
    @Override public GameObject getParent() { return parentObject; }
    @Override public GameObject getChild() { return childObject; }
    @Override public boolean isActive() { return active; }
    @Override public float getHeight() { return state.y; }
    /**
     * Null for sprite objects, which have no physicsBody.
     */
    @Override public h_2 getModelInstance() { return physicsBody!=null?physicsBody.getRenderable():null; }
    public boolean isHidden() { return hidden; }
    @Override public boolean isVisible() { return collidable; }
    @Override public Vector3 getPosition() { return localTransform.getPosition(); }
    @Override public int getId() { return typeId; }
    @Override public int getTypeId() { return typeId; }
    @Override public Vector3 getVelocity() { return velocityVec; }
    @Override public Vector3 getScale() { return localTransform.getScale(); }
    /**
     * Recomputes the transform on each call rather than returning a stored value.
     */
    @Override public Quaternion getRotation() { return computeTransform(); }
    @Override public Quaternion getLocalScale() { return localScale; }

    /**
     * Resets localTransform to localRotation before applying localScale, so repeated calls give
     * the same result instead of compounding the second rotation.
     */
    protected Quaternion computeTransform() {
        localTransform.setRotation( localRotation );
        localTransform.rotate(localScale);
        localTransform.refreshMatrix();
        return localTransform.getRotation();
    }

    @Override public float getDamping() { return appearance.getDamping(); }
    @Override public float getScaleX() { return appearance.getScaleX(); }
    @Override public float getHalfSize() { return appearance.getHalfSize(); }
    @Override public float getScaleZ() { return appearance.getScaleZ(); }
    @Override public float getScaleY() { return appearance.getScaleY(); }
    public boolean isAlive() { return appearance.isEnabled(); }
    /**
     * getShortB and getShortC read the same filter values as getCollisionGroup and
     * getCollisionMask.
     */
    @Override public short getShortB() { return filter.getCollisionGroup(); }
    @Override public short getShortC() { return filter.getCollisionMask(); }
    @Override public boolean isFlagA() { return filter.isFilterEnabled(); }
    @Override public boolean isFlagD() { return filter.isFilterApplied(); }
    @Override public short getCollisionGroup() { return filter.getCollisionGroup(); }
    @Override public short getCollisionMask() { return filter.getCollisionMask(); }

    @Override public float getExtra() { return 0; }

    @Override public void clearChildren() { children.clear(); }
    @Override public float getThickness() { return state.z; }

    @Override public void setThickness(float thickness) { state.z = thickness; }
    /**
     * The matrix is refreshed on every change so the render paths that read it see the new
     * position.
     */
    @Override public void setPosition(float x, float y, float z) { localTransform.setPosition( x, y, z ); localTransform.refreshMatrix(); }

    /**
     * Uses one renderable for both display and pick-up; without a physicsBody the call does
     * nothing.
     */
    public void setModel(e_2 renderable) { setModels(renderable, renderable); }

    public void setModels( e_2 renderable, e_2 toPickUp ) { if ( physicsBody!=null ) physicsBody.setModels(renderable, toPickUp); }

    @Override
    public void render(f_2 o3DBatch, c_2 camera, com.badlogic.gdx.graphics.a.k lights) {
        // Sprites and bodies without a renderable are skipped without drawing.
        if ( physicsBody == null || physicsBody.getRenderable() == null ) return;
        physicsBody.render(o3DBatch, camera, lights);
    }

    @Override
    public void setBatch( com.badlogic.gdx.graphics.g2d.u sb ) { }

    public void setMesh(Mesh mesh) { setMesh(mesh, mesh, false); }

    public void setMesh( Mesh mesh, Mesh otherMesh, boolean touchable ) { if ( physicsBody!=null ) physicsBody.setVertexData(mesh, otherMesh, touchable ); }

    /**
     * After multiplying, the resulting rotation is copied into localRotation, so the next
     * computeTransform starts from the combined rotation rather than undoing the matrix.
     */
    public void applyMatrix( Matrix4 matrix ) { localTransform.multiply(matrix); Quaternion ypr = localTransform.getRotation(); localRotation.a(ypr); }

    @Override public void setPosition(com.badlogic.gdx.math.ae v) { setPosition(v.a, v.b, v.c); }

    @Override
    public void setRotation(Vector3 axis, float degrees) {
        localRotation.a(axis, degrees);
    }

    @Override
    public void setShapeType(ShapeType type) {
        state.type = type;
    }

    @Override public void setParent(GameObject other) { parentObject = other; }

    public void applyShader( Shader shader ) {
        // Objects hidden through setVisible(false), and bodies without a camera, draw nothing;
        // u_modelView is set only when the shader declares it.
        if ( !collidable ) return;
        if ( physicsBody != null && physicsBody.getCamera() != null ) {
            if (shader.hasUniform("u_modelView")) shader.getProgram().a("u_modelView", physicsBody.getPosition().getMatrix());
            physicsBody.render(shader.getProgram());
        }
    }

    public void render( Shader shader, Counter counter, ShaderManager shaderManager ) {
        if ( !collidable ) return;
        renderer.render(shader, counter, shaderManager);
    }

    @Override public void setShortB( short shortVal ) { filter.setCollisionGroup(shortVal); }

    @Override public int getChildCount() { return children.size(); }
    @Override public float getRadius() { return state.x; }
    public float getDepth() { return state.radius; }

    @Override public float getOffsetX() { return state.x; }
    @Override public ShapeType getShapeType() { return state.type; }
    @Override public void onAttach() { }
    @Override public void setHeight( float h ) { state.y = h; }
    @Override public void setId(int value) { typeId = value; }
    @Override public void setChild(GameObject other) { childObject = other; }
    @Override public void setShortC( short shortVal ) { filter.setCollisionMask(shortVal); }
    /**
     * Duplicates are ignored, so a contact reported twice is stored once and a single removeChild
     * clears it.
     */
    @Override public void addChild(GameObject other) { if (!children.contains(other) ) children.add(other); }
    @Override public void setActive(boolean value) { active = value; }
    public void setHidden(boolean value) {
        hidden = value;
        // Hiding deactivates the physics body and showing reactivates it.
        physicsBody.setActive(!hidden);
    }
    @Override public boolean hasChild(GameObject other) { return children.contains(other); }
    @Override public void removeChild(GameObject other) { children.remove(other); }
    /** A body's contacts are its children: BulletWorld reports a pair once, until it ends. */
    @Override public boolean hasContact(GameObject other) { return hasChild(other); }
    @Override public void addContact(GameObject other) { addChild(other); }
    @Override public void removeContact(GameObject other) { removeChild(other); }
    @Override public int getContactCount() { return getChildCount(); }
    @Override public void clearContacts() { clearChildren(); }
    @Override public void setVisible(boolean value) { collidable = value; }
    public abstract AbstractAnimation createAnimation();
    @Override public void setVelocity(float x, float y, float z) { velocityVec.a(x, y, z); }
    /**
     * flagged becomes true on every call, even setFlag(false); only clearFlag resets it.
     */
    public void setFlag(boolean value) { appearance.setEnabled(value); flagged = true; }
    @Override public void setScale(float s) { setScale(s, s, s); }
    @Override public void setScale(float x, float y, float z) { localTransform.setScale( x, y, z ); localTransform.refreshMatrix(); }
    @Override public void setVelocity(Vector3 velocity) { setVelocity(velocity.a, velocity.b, velocity.c); }
    @Override public void setFlagA(boolean value) { filter.setFilterEnabled(value); }
    @Override public void setScaleX(float value) { appearance.setScaleX(value); }
    @Override public void setOrientation(float x, float y, float z) { localRotation.a(x, y, z); }
    @Override public void setScaleVector(Vector3 v) { setScale(v.a, v.b, v.c); }
    @Override public void setFlagD(boolean value) { filter.setFilterApplied(value); }
    @Override public void setHalfSize(float value) { appearance.setHalfSize(value); }
    /**
     * Stores the new local scale, then recomposes rotation exactly as computeTransform does.
     */
    @Override public void setLocalScale(float x, float y, float z) { localScale.a( x, y, z ); localTransform.setRotation( localRotation ); localTransform.rotate(localScale); localTransform.refreshMatrix(); }
    @Override public void setLocalScale(Vector3 v) { setLocalScale( v.a, v.b, v.c ); }
    @Override public void setScaleZ(float value) { appearance.setScaleZ(value); }
    /**
     * localPosition is combined with localScale through b, then rotation is recomposed from
     * localRotation and localScale as in computeTransform.
     */
    @Override public void setLocalPosition(float x, float y, float z) { localPosition.a(x, y, z); localPosition.b(localScale); localTransform.setRotation( localRotation ); localTransform.rotate(localScale); localTransform.refreshMatrix(); }
    public void setOffset(Vector3 v) { setOffset(v.a, v.b, v.c); }
    @Override public void setScaleY(float value) { appearance.setScaleY(value); }
    /**
     * Setting an offset also enables appearance through setFlag(true).
     */
    public void setOffset(float x, float y, float z) { offset.a(x, y, z); setFlag(true); }
    @Override public void setDamping(float value) { appearance.setDamping(value); }
    @Override public void clearFlag() { if (flagged) flagged = false; }
    @Override public void onFrame(float delta) {}
    /**
     * Writes state.x, the same slot getOffsetX reads, so radius and offset X cannot differ.
     */
    @Override public void setRadius(float r) {
        state.x = r;
    }

    /**
     * Depth and width share state.radius; whichever setter runs last wins.
     */
    public void setDepth(float r) { state.radius = r; }
    /** The same size as the depth: a box body's x size. */
    @Override public void setWidth(float w) { state.radius = w; }
    /** Turns the body so that its up axis (y) lies along the normal. */
    @Override public void setNormal(float x, float y, float z) {
        tmpVector.a(x, y, z).k();
        // The angle is the arc cosine of tmpVector.b in degrees: b of 1 gives 0, 0 gives 90 and -1
        // gives 180, while values outside [-1, 1] give NaN.
        float degrees = (float) Math.toDegrees(Math.acos(tmpVector.b));
        // Java evaluates the axis arguments (c, 0, -a) before tmpVector is overwritten with them,
        // so the old components are used.
        localRotation.a(tmpVector.a(tmpVector.c, 0, -tmpVector.a), degrees);
    }

    public void setMargin(float value) { margin = value; }
    public void setSensor(boolean value) { sensor = value; }
    @Override public float getMargin() { return margin; }

    public void resetOffset() {
        // Zeroing the offset goes with setFlag(false), which disables appearance but still leaves
        // flagged true.
        offset.a(0,0,0);
        setFlag(false);
    }
}
