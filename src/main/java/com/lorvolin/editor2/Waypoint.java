package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.ae;
import com.lorvolin.physics.SceneAssets;

/**
 * Waypoint wraps a TrackObject with two vertex markers and two boxes at its min and max corners.
 * selected picks boxes or markers in render. Most setters only change the TrackObject;
 * setTransform is the only one that refreshes the models, so call updateModels after the others.
 */
public class Waypoint {

	h_2[] vertexModels;
	h_2[] boxModels;
	
	boolean selected;
	
	TrackObject point;
	
	public Waypoint(SceneAssets assets) {
		
		vertexModels = new h_2[2];
		boxModels = new h_2[2];
		
		for(int i=0; i<vertexModels.length; i++) {
			vertexModels[i] = new h_2(assets.getModel("data/vertexsel.g3db", e_2.class));
			
			boxModels[i] = new h_2(assets.getModel("data/selectbox.g3db", e_2.class));
			boxModels[i].b.a(0).a(com.badlogic.gdx.graphics.a.a.b.b(1.0f, 0.0f, 1.0f, 1.0f));
			// The boxes use scale 0.4, where NodeSelector uses 0.2, and the markers keep their
			// material.
			boxModels[i].f.f(0.4f, 0.4f, 0.4f);
		}
		
		point = new TrackObject();
	}
	
	public void select() {
		selected = true;
	}
	
	public void deselect() {
		selected = false;
	}

	public void render(f_2 bat, c_2 cam, k lights) {
		
		if(selected) {
			for(int i=0; i<boxModels.length; i++) {
				bat.a(boxModels[i], cam, lights);
			}
		} else {
			for(int i=0; i<vertexModels.length; i++) {
				bat.a(vertexModels[i], cam, lights);
			}
		}
	}
	
	public void setPosition(float x, float y, float z) {
		point.translate(x, y, z);
	}
	
	public void setPointPose(ae position, com.badlogic.gdx.math.y rotation) {
		point.setAxisPose(position, rotation);
	}
	
	public void setRotation(com.badlogic.gdx.math.y rotation) {
		point.applyAxisRotation(rotation);
	}
	
	public void copyPoint(TrackObject src) {
		point.copyFrom(src);
	}
	
	public void setOrientation(float x, float y, float z) {
		// Despite its name it sets the center, as setTransform does.
		point.setCenter(x, y, z);
	}
	
	public void setHeight(float height) {
		point.setScale(height);
	}
	
	public void setTransform(float x, float y, float z, float rotationX, float rotationY, float rotationZ) {
		// Center and axis come first, then updateBounds, because updateModels reads the corners
		// those calls produce.
		point.setCenter(x, y, z);
		point.setAxis(rotationX, rotationY, rotationZ);
		point.updateBounds();
		
		updateModels();
	}
	
	public void updateModels() {
		// Index 0 follows the min corner and index 1 the max corner, in both arrays.
		vertexModels[0].f.b(point.getMinCorner());
		vertexModels[1].f.b(point.getMaxCorner());
		
		boxModels[0].f.b(point.getMinCorner());
		boxModels[1].f.b(point.getMaxCorner());
	}
	
	public TrackObject getPoint() {
		return point;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public int getPrevIndex() {
		// getPrevIndex reads the kind that setIndex writes, and getNextIndex reads the lane that
		// setPointIndex writes.
		return point.getKind();
	}

	public int getNextIndex() {
		return point.getLane();
	}
	
	public void setIndex(int index) {
		point.setKind(index);
	}

	public void setPointIndex(int index) {
		point.setLane(index);
	}

	public String getLabel() {
		return point.serialize();
	}
	
	@Override
	public String toString() {
		return point.serialize();
	}
}
