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

/**
 * Extends Unit and Sizable. Unit.attach and attachTo both take a GameObject and an ae, so callers
 * must choose by name.
 */
public interface GameObject extends Unit,Sizable{
	GameObject getChild();
	GameObject getParent();

	boolean isOnScreen();
	boolean isSolid();
	boolean isEnabled();
	boolean isDead();

	float getWidth();
	float getHeight();
	float getScale();
	float getDensity();
	float getDepth();

	int getZIndex();
	
	h_2 getRenderable();
	ae getOrigin();
	ae getSize();
	ae getPosition();

	ShapeType getShapeType();
	
	/**
	 * Two separate accessors returning y; implementers decide how they relate.
	 */
	y getTransform();
	y getWorldTransform();
	ad getBounds();
	ad getCollisionBox();
	
	ge getShape();
	dg getBody();
	void refresh();
	/**
	 * There are two draw paths: one takes a context, a camera and a group, the other a batch with
	 * width and height.
	 */
	void draw(f_2 context,c_2 camera,com.badlogic.gdx.graphics.a.k group);
	void draw(a_2 batch,float width,float height);
	
	void destroy();
	void attachTo(GameObject object,ae offset);
	void moveBy(ae offset,float speed);

	void setTransformer(Transformer transformer);
	void setLinearVelocity(float x, float y, float z);
	void setScale(float value);
	void setAngularVelocity(float x, float y,float z);
	void setOrigin(float x,float y,float z);
	void setOrigin(ae origin);
	void setSize(float x,float y,float z);
	void setSize(ae size);
	void setPosition(float x,float y,float z);
	void setPosition(ae point);
	void setRotation(float x,float y,float z);
	void setRotation(ae rotation);
	void setWidth(float value);
	void setHeight(float value);
	void setMass(float value);
	void setDensity(float value);

	void setSolid(boolean value);
	void setEnabled(boolean value);
	void setZIndex(int zIndex);
	void setRegion(u region);
	void setShape(ShapeType shape);
	
	/**
	 * Children are added and removed one at a time, yet getChild returns only a single GameObject.
	 */
	void addChild(GameObject child);
	void removeChild(GameObject child);

}
