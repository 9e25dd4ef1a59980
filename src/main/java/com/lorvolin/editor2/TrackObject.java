/*
 * Describes a track piece by two corners plus a center, axis and extent derived from them, along
 * with a kind and a lane, and converts it to and from text of the form x,y,z:x,y,z:kind:lane.
 * Corner setters recompute center, axis and extent, while axis and center changes rebuild the
 * corners through updateBounds. setCenter, setAxis and setScale change a single field only, so
 * updateBounds has to follow them to bring the corners back in line.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.lorvolin.core.GeometryUtil;

public class TrackObject implements com.lorvolin.world.Marker {

	static final String FIELD_SEPARATOR=",";
	static final String GROUP_SEPARATOR=":";
	static final int X_INDEX=0;
	static final int Y_INDEX=1;
	static final int Z_INDEX=2;
	static final int INDEX_ZERO=0;
	static final int INDEX_ONE=1;
	static final int INDEX_TWO=2;
	static final int INDEX_THREE=3;	
	public ae minCorner;
	public ae maxCorner;
	ae center;
	ae axis;
	float extent;
	com.badlogic.gdx.math.y transform;	
	int kind;
	int lane;
	
	String serialized;
	
	/**
	 * Null input returns null; for example "1,2,3:4,5,6:7:2" gives corners (1,2,3) and (4,5,6),
	 * kind 7 and lane 2, and missing numbers are passed 0 as the fallback.
	 */
	public static  TrackObject parse(String data) {
		TrackObject result=null;
		if (data!=null) {
			result=new TrackObject();
			String[] field=data.split(GROUP_SEPARATOR);
			String[] point1=field[INDEX_ZERO]
					.split(FIELD_SEPARATOR);
			float oldX=GeometryUtil
					.parseFloatOr(point1, X_INDEX, 0.f);
			float oldY=GeometryUtil
					.parseFloatOr(point1, Y_INDEX, 0.f);
			float oldZ=GeometryUtil
					.parseFloatOr(point1, Z_INDEX, 0.f);
			String[] point2=field[INDEX_ONE]
					.split(FIELD_SEPARATOR);
			float x=GeometryUtil.parseFloatOr(point2, X_INDEX, 
					0.f);
			float y=GeometryUtil.parseFloatOr(point2, Y_INDEX, 
					0.f);
			float z=GeometryUtil.parseFloatOr(point2, Z_INDEX, 
					0.f);
			result.setBounds(oldX, oldY, oldZ, x, y, z);
			result.setKind(GeometryUtil.parseIntOr(field, INDEX_TWO, 0));
			result.setLane(GeometryUtil.parseIntOr(field, INDEX_THREE, 0));
			// Rebuilds the corners from the center, axis and extent that setBounds just derived,
			// so the stored corners are the derived ones and not the raw parsed text.
			result.updateBounds();
		}
		return result;
	}
	
	public TrackObject() {
		this.minCorner=new ae();
		this.maxCorner=new ae();
		this.center=new ae();
		this.axis=new ae();
		this.kind=0;
		this.lane=0;
	}
	
	/**
	 * extent comes from f of the two corners, center is built from both corners scaled by .5, and
	 * axis from center and maxCorner.
	 */
	void recomputeBounds() {
		extent=minCorner.f(maxCorner);
		center.a(minCorner).b(maxCorner).j(.5f);
		axis.a(center).c(maxCorner).k();
	}
	
	public void setScale(float scale) {
		this.extent=scale;
	}
	
	public void setCenter(float x, float y, float z) {
		center.a(x, y, z);
	}
	
	public void setBounds(float x0, float y0, float z0, float x, float y, float z) {
		this.minCorner.a(x0, y0, z0);
		this.maxCorner.a(x, y, z);
		recomputeBounds();
	}
	
	public void setKind(int kind) {
		this.kind=kind;
	}
	
	/**
	 * Sets the center from the vector's components; the corners stay as they were until
	 * updateBounds.
	 */
	public void setMinCornerFrom(ae meanVector) {
		setCenter(meanVector.a, meanVector.b, meanVector.c);
	}
	
	public void setBounds(ae vector1, ae vector2) {
		this.setBounds(vector1.a, vector1.b, vector1.c, vector2.a, vector2.b, vector2.c);
	}
	
	/**
	 * Copies the axis, applies rot.a to the copy and rebuilds the corners, leaving the argument
	 * itself unchanged.
	 */
	public void setAxisPose(ae axis, com.badlogic.gdx.math.y rot) {
		this.axis.a(axis);
		rot.a(this.axis);
		updateBounds();
	}
	
	public void applyAxisRotation(com.badlogic.gdx.math.y rotation) {
		rotation.a(this.axis);
		updateBounds();
	}
	
	/**
	 * Only corners, kind and lane are taken; center, axis and extent are derived again from the
	 * copied corners.
	 */
	public void copyFrom(TrackObject obj) {
		setBounds(obj.getMinCorner(), obj.getMaxCorner());
		setKind(obj.getKind());
		setLane(obj.getLane());
	}
	
	public void negateAxis() {
		this.axis.j(-1.f);
		updateBounds();
	}
	
	public void setAxis(float x, float y, float z) {
		this.axis.a(x, y, z);
	}
	
	public void setLane(int lane) {
		this.lane=lane;
	}
	
	public void setMinCorner(ae minCorner) {
		this.minCorner.a(minCorner);
		recomputeBounds();
	}
	
	/**
	 * Both corners are rebuilt from center using the axis components times extent/2, applied with
	 * b for minCorner and c for maxCorner.
	 */
	public void updateBounds() {
		this.minCorner.a(center).b(
				axis.a*extent/2.0f,
				axis.b*extent/2.0f,
				axis.c*extent/2.0f);
		
		this.maxCorner.a(center).c(
				axis.a*extent/2.0f,
				axis.b*extent/2.0f,
				axis.c*extent/2.0f);
	}
	
	public void translate(float x, float y, float z) {
		center.b(x, y, z);
		updateBounds();
	}
	
	public void setMaxCorner(ae maxCorner) {
		this.maxCorner.a(maxCorner);
		recomputeBounds();
	}
	
	/**
	 * Writes the layout parse reads, with floats in Java's default text form, and also keeps the
	 * result in serialized.
	 */
	public String serialize() {
		this.serialized="";
		this.serialized+=minCorner.a+FIELD_SEPARATOR;
		this.serialized+=minCorner.b+FIELD_SEPARATOR;
		this.serialized+=minCorner.c+GROUP_SEPARATOR;
		this.serialized+=maxCorner.a+FIELD_SEPARATOR;
		this.serialized+=maxCorner.b+FIELD_SEPARATOR;
		this.serialized+=maxCorner.c+GROUP_SEPARATOR;
		this.serialized+=kind+GROUP_SEPARATOR;
		this.serialized+=lane;
		return this.serialized;
	}
	
	public int getKind() {
		return kind;
	}
	
	public int getLane() {
		return lane;
	}
	
	public ae getMinCorner() {
		return minCorner;
	}
	
	public ae getCenter() {
		return center;
	}
	
	@Override
	public ae getPosition() {
		return center;
	}
	
	public ae getAxis() {
		return axis;
	}
	
	public ae getMaxCorner() {
		return maxCorner;
	}
}
