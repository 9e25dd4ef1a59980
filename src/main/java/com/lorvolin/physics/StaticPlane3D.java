/*
 * Game object whose body is built from mesh parts: addFace and the material adders collect parts,
 * and createBody turns them into one compound shape placed at position. position, rotation and
 * scale are plain fields. setPosition and rotate push changes into the body, and updateTransform
 * passes them to the model once one is set. Collision group, mask and enable flag live in an
 * ObjectState, while damping, scale and half-size values live in PhysicsSettings, where rebuild
 * reads them through the getters. Many setters and getters here are empty or return constants.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.physics.bullet.collision.ge;
import com.badlogic.gdx.physics.bullet.dynamics.dg;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Transformer;

import java.util.ArrayList;
import java.util.List;

public class StaticPlane3D implements GameObject {
	
	h_2 model;
	boolean hasModel;
	/**
	 * Created with the object and never set to null here, so the null checks on it always pass.
	 */
	PhysicsBody body = new PhysicsBody();
	PhysicsSettings material = new PhysicsSettings();
	ae position = new ae();
	ae scale = new ae(1, 1, 1);
	/**
	 * Returned by both getGroup and getTypeId.
	 */
	int group = 0;
	ObjectState filter = new ObjectState();
	ShapeType planeType;
	List<GameObject> children = new ArrayList<GameObject>();
	GameObject parentObject;
	GameObject childObject;
	Transformer listener;
	boolean debug = false;
	/**
	 * Each entry holds node, part and child indices in that field order, as addFace stores them.
	 */
	List<Vec3i> faces = new ArrayList<Vec3i>();
	List<com.badlogic.gdx.graphics.a.e.b> materials = new ArrayList<com.badlogic.gdx.graphics.a.e.b>();
	y rotation = new y();
	y tmpRotation = new y();
	/**
	 * False until setVisible is called.
	 */
	boolean visible;
	a_2 batch;
	float viewportWidth;
	float viewportHeight;
	
	protected boolean active = true;
	
	public StaticPlane3D(){
		super();
		// New objects start as TRIPLANE.
		this.setShapeType(ShapeType.TRIPLANE);
	}
	
	@Override
	public GameObject getParentObject(){
		return this.parentObject;
	}
	
	
	@Override
	public GameObject getChildObject(){		
		return this.childObject;
	}	
	
	@Override
	public boolean isStatic(){
		return false;
	}	

	@Override
	public boolean isVisible(){
		return visible;
	}	

	@Override
	public float getRadius(){
		return 0.0f;
	}
	
	@Override
	public h_2 getModel(){
		return this.model;
	}
	
	@Override
	public boolean isActive(){
		return this.active;
	}
	
	@Override
	public ae getPosition(){
		return this.position;
	}

	@Override
	public int getGroup(){
		return this.group;
	}

	@Override
	public int getTypeId(){
		return this.group;
	}

	/**
	 * Returns null rather than a vector, as getAngularVelocity, getCenter and getExtent do.
	 */
	@Override
	public ae getLinearVelocity(){
		return null;
	}
	
	@Override
	public ae getScale(){
		return this.scale;
	}
	
	@Override
	public y getRotation(){
		return this.rotation;
	}
	
	@Override
	public y getAngularVelocity(){
		return null;
	}	
	
	/**
	 * rebuild reads getDamping, getHalfSize and getScaleY from here, but not getScaleX.
	 */
	@Override
	public float getDamping(){
		return material.getDamping();
	}

	@Override
	public float getScaleX(){
		return material.getScaleX();
	}

	@Override
	public float getHalfSize(){
		return material.getHalfSize();
	}

	/**
	 * 0 is the value rebuild puts first in the construction info.
	 */
	@Override
	public float getMargin(){
		return 0;
	}
	
	@Override
	public float getScaleY(){
		return material.getScaleY();
	}
	
	@Override
	public short getCollisionGroup(){
		return this.filter.getCollisionGroup();
	}

	@Override
	public short getCollisionMask(){
		return this.filter.getCollisionMask();
	}

	@Override
	public boolean isCollisionEnabled(){
		return this.filter.isFilterEnabled();
	}

	@Override
	public boolean isSolid(){
		return true;
	}
	
	@Override
	public float getSpeed(){
		return 0.0f;
	}

	@Override
	public void clearChildren(){
		this.children.clear();
	}

	@Override
	public float getAngle(){
		return 0;
	}
	
	@Override
	public void setAngle(float value){

	}
	
	@Override
	public void setPosition(float x, float y, float z){
		this.position.a(x, y, z);
		// PhysicsBody.setScale stores these values as the body's world position and, once a rigid
		// body exists, also puts them through its matrix. The model is then updated.
		if (this.body!=null) this.body.setScale(this.position);
		this.updateTransform();
	}
	
	public void addFace(int a, int b, int c){
		// Stored as (a, c, b), and createBody reads the Vec3i fields back in x, z, y order as
		// node, child and part. Keep both orders in step. A negative child reads the part straight
		// from the node.
		this.faces.add(new Vec3i(a,c,b));
	}
	
	public void addMaterial(com.badlogic.gdx.graphics.a.e.b material){
		this.materials.add(material);
	}
	
	/**
	 * Draws nothing while inactive or before setModel.
	 */
	@Override
	public void render(f_2 batch, c_2 lights, com.badlogic.gdx.graphics.a.k shader){
		if (!active) return;
		if (hasModel) batch.a(this.model, lights, shader);
	}
	
	public void setModel(h_2 model){
		this.model = model;
		this.hasModel = true;
	}
	
	/**
	 * Only stores its arguments, and nothing is drawn.
	 */
	@Override
	public void render(a_2 batch, float viewportWidth, float viewportHeight){
		this.batch = batch;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}		
	
	@Override
	public void setSkeletalData(u skeletalData){
		
	}
	
	/*
	 * Adds a mesh part covering all indices of the given mesh.
	 */
	public void addTexturedMaterial(k texture, int part){
		// The material color is 0 and the flags come from texture.c().
		this.addTexturedMaterial(texture, part, 0, texture.c());
	}
	
	/**
	 * Each call appends a new material, and duplicates are kept.
	 */
	public void addTexturedMaterial(k texture, int part, int materialColor, int flags){
		com.badlogic.gdx.graphics.a.e.b m = new com.badlogic.gdx.graphics.a.e.b();
		m.c = materialColor;
		m.e = texture;
		m.d = flags;
		m.b = part;
		this.materials.add(m);
	}

	@Override
	public void setPosition(ae value){
	
		this.setPosition(value.a, value.b, value.c);
	}
	
	@Override
	public void setLinearVelocity(ae value, float minVelocity){
	}	
	
	@Override
	public void setCollisionGroup(short value){
		filter.setCollisionGroup(value);	
	}
	
	@Override
	public void setShapeType(ShapeType type){
		this.planeType = type;
	}
	
	@Override
	public void setParentObject(GameObject obj){
		this.parentObject = obj;
	}
	
	@Override
	public void onContact(GameObject c, ae intersect){
		if (this.listener!=null) this.listener.onCollision(this, c, intersect);
	}
	
	@Override
	public void setListener(Transformer listener){
		this.listener = listener;
	}
	
	@Override
	public int getChildCount(){
		return this.children.size();
	}

	@Override
	public float getHeight(){
		return 0;
	}
	
	@Override
	public float getWidth(){
		return 0;
	}
	
	@Override
	public ShapeType getShapeType(){
		return this.planeType;
	}
		
	@Override
	public void reset(){
		return;
	}	
	
	@Override
	public void turn(float angle){
		return;
	}
	
	@Override
	public void setGroup(int group){
		this.group = group;
	}
	
	@Override
	public void setChildObject(GameObject c){
		this.childObject = c;
	}

	@Override
	public void onContactEnd(GameObject c, ae intersect){
	}

	@Override
	public void setCollisionMask(short value){
		this.filter.setCollisionMask(value);		
	}
	
	@Override
	public void update(float scalar){
		if (!this.isActive()) return;
		// body.getPosition reads the motion state, which exists only after createBody.
		if (this.debug) com.badlogic.gdx.h_2.a.a_("StaticPlane3D Update", "pos=" + this.body.getPosition());
	}
	
	@Override
	public void addChild(GameObject c){
		// Duplicates are ignored.
		if (!this.hasChild(c)) this.children.add(c);
	}
	
	@Override
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	/**
	 * Steps run in a set order: the owner is set before setCompoundShape because rebuild reads its
	 * settings, parts and materials are added before the compound shape is built from them, and
	 * user data is set only after rebuild has made the rigid body.
	 */
	@Override
	public void createBody(){
		// On a first call no rigid body exists yet, so this only puts worldTransform's position at
		// the origin.
		this.body.setScale(new ae(0,0,0));
		this.body.setOwner(this);
		
		for (int i = 0; i < this.faces.size(); i++){
			// For example, addFace(2, -1, 5) arrives here as node 2, child -1 and part 5, so the
			// part is read from node 2 itself.
			this.body.addMeshPart(model, this.faces.get(i).x, this.faces.get(i).z, this.faces.get(i).y );
		}
		
		for (int i = 0; i < this.materials.size(); i++) this.body.addMaterial(this.materials.get(i));
		this.body.setCompoundShape();
		// Now that a rigid body exists, this call also goes through the live body's matrix.
		this.body.setScale(this.position);
		this.body.setUserData(this);
		
		this.updateTransform();
	}
	
	
	@Override
	public boolean hasChild(GameObject c){
		return this.children.contains(c);
	}
	
	@Override
	public void disposeBody(){
		this.body.dispose();
	}
	
	@Override
	public void removeChild(GameObject c){
		// Removing a child that is not present does nothing.
		if (this.hasChild(c)){
			this.children.remove(c);
		}
	}
	
	/** Its contacts are its children, as BaseGameObject's are. */
	@Override
	public void removeContact(GameObject c){
		removeChild(c);
	}
	
	@Override
	public void setActive(boolean active){
		this.active = active;
	}
	
	void updateTransform(){
		// Position, rotation and scale reach the model's f.a call only after setModel.
		if (this.body!=null) if (this.hasModel) this.model.f.a(position, rotation, scale);
	}
	
	
	
	@Override
	public void setAngularVelocity(float x, float y, float z){
	
	}	
	
	@Override
	public float getRotationSpeed(){
		return 0;
	}
	
	@Override
	public void setScale(float s){
		this.setScale(s,s,s);
	}
	
	@Override
	public void setScale(float x, float y, float z){
		// Only the field changes, and the model sees it the next time updateTransform runs through
		// setPosition, rotate or createBody.
		this.scale.a(x, y, z);
	}
	
	@Override
	public void setSize(ae value){
	}	
	
	@Override
	public void setCollisionEnabled(boolean flag){
		filter.setFilterEnabled(flag);
	}
	
	@Override
	public ae getCenter(){
		return null;
	}

	@Override
	public void setScaleX(float x){
		this.material.setScaleX(x);
	}

	@Override
	public void setOrigin(float x, float y, float z){
	}
	
	@Override
	public void setScale(ae value){
		this.setScale(value.a, value.b, value.c);
	}
	
	@Override
	public void setDynamic(boolean obj){
	}

	@Override
	public void setHalfSize(float mass){
		// Stored in PhysicsSettings and read at the next build, so an existing body keeps its old
		// value.
		this.material.setHalfSize(mass);
	}

	@Override
	public void setRotation(float x, float y, float z){
		// Only the field is set, and unlike rotate, nothing goes to the body or the model.
		this.rotation.a(x, y, z);
	}
	
	@Override
	public void setRotation(ae value){
		this.setRotation(value.a, value.b, value.c);
	}
	
	@Override
	public ad getExtent(){
		return null;
	}

	@Override
	public dg getRigidBody(){
		// Null before createBody.
		return this.body.getBody();
	}
	
	/**
	 * This setter, setAngularDamping and setRestitution store nothing, and setDamping is the
	 * damping setter that reaches the body.
	 */
	@Override
	public void setLinearDamping(float friction){
		
	}	
	
	@Override
	public void rotate(float x, float y, float z){
	
		this.tmpRotation.a(x, y, z);
		// rotation.c takes the increment, and the body then receives the whole rotation field, not
		// the increment.
		this.rotation.c(tmpRotation);
		if (this.body!=null) this.body.translate(this.rotation);
		this.updateTransform();
	}
	
	@Override
	public ge getCollisionObject(){
		return null;
	}

	@Override
	public void setScaleY(float scale){
		// Like setDamping below, this takes effect only when the body is next built.
		this.material.setScaleY(scale);
	}
	@Override
	public void setDamping(float damp){
		this.material.setDamping(damp);
	}
	
	@Override
	public boolean isKinematic(){
		return false;
	}

	@Override
	public void refresh(){
	}	

	@Override
	public void setAngularDamping(float dampening){
	}	
	
	@Override
	public void setRestitution(float friction){
		
	}
	

	
}
