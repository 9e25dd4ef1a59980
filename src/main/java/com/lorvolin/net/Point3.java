/*
 * A serializable, mutable float triple. It can be set from raw values, from another Point3, or
 * from a library vector, and toString prints it as "x,y,z" with no spaces.
 */
package com.lorvolin.net;

import com.badlogic.gdx.math.ae;

import java.io.Serializable;

public class Point3 implements Serializable{
	
	private static final long serialVersionUID = -1102317830390191382L;
	
	public float x;
	public float y;
	public float z;
	
	public void set(float x,float y,float z){
		this.x=x;
		this.y=y;
		this.z=z;
	}
	/**
	 * Copies the vector's a, b and c components into x, y and z, in that order.
	 */
	public void setFromVector(ae v3){
		set(v3.a,v3.b,v3.c);
	}
	public void copyFrom(Point3 p3){
		set(p3.x, p3.y, p3.z);
	}
	@Override
	public String toString(){
		return this.x+","+this.y+","+this.z;
	}

}
