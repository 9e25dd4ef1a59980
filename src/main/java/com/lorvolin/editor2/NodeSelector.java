/*
 * NodeSelector shows editing handles for the points of a Skeleton, with one vertex marker and one
 * box model for each point. activate, deactivate, select and moveSelection set the state that
 * render uses to choose which models to draw. Moves and transforms are forwarded to the Skeleton,
 * and syncScale copies its points into the model transforms, so it must run after edits before the
 * handles follow.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.ae;
import com.lorvolin.physics.SceneAssets;

public class NodeSelector {

	h_2[] vertexModels;
	h_2[] boxModels;
	
	boolean active;
	int selectedIndex;
	
	Skeleton path;
	
	public NodeSelector(SceneAssets assets, int count) {
		
		vertexModels = new h_2[count];
		boxModels = new h_2[count];
		
		for(int i=0; i<vertexModels.length; i++) {
			vertexModels[i] = new h_2(assets.getModel("data/vertexsel.g3db", e_2.class));
			// Each marker's first material gets an attribute built from (1, 0, 0, 0.7); the boxes
			// keep their material and get f(0.2, 0.2, 0.2).
			vertexModels[i].b.a(0).a(com.badlogic.gdx.graphics.a.a.b.b(1.0f, 0.0f, 0.0f, 0.7f));
			
			boxModels[i] = new h_2(assets.getModel("data/selectbox.g3db", e_2.class));
			boxModels[i].f.f(0.2f, 0.2f, 0.2f);
		}
	
		path = new Skeleton(count);
	}
	
	public void activate() {
		active = true;
		// Clears the selection to -1, so render draws every box until a point is picked.
		selectedIndex = -1;
	}
	
	public void deactivate() {
		active = false;
		selectedIndex = -1;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void render(f_2 bat, c_2 cam, k lights) {		
		// When inactive, all markers are drawn. When active with no selection, all boxes are
		// drawn. With a selection, the other points get markers and the selected point gets a box.
		if(active) {
			if(selectedIndex > -1) {
				for(int i=0; i<vertexModels.length; i++) {
					if(i != selectedIndex) {
						bat.a(vertexModels[i], cam, lights);
					}
				}
				
				bat.a(boxModels[selectedIndex], cam, lights);
			} else {
				for(int i=0; i<boxModels.length; i++) {
					bat.a(boxModels[i], cam, lights);
				}
			}
		} else {
			for(int i=0; i<vertexModels.length; i++) {
				bat.a(vertexModels[i], cam, lights);
			}
		}
	}
	
	public void setPosition(float x, float y, float z) {
		path.moveCentroidTo(x, y, z);
	}
	
	public void setTarget(com.badlogic.gdx.math.y target) {
		path.multiplyBy(target);
	}
	
	public void setPath(Skeleton target) {
		path.copyFrom(target);
	}
	
	public void setRotation(com.badlogic.gdx.math.y rotation) {
		path.setTransform(rotation);
	}
	
	public void select(int index) {
		// The index is not checked; anything other than -1 or 0 to count-1 makes render index past
		// the arrays.
		active = true;
		selectedIndex = index;
	}
	
	public void selectNext() {
		moveSelection(1);
	}
	
	public void selectPrevious() {
		moveSelection(-1);
	}
	
	public void moveSelection(int direction) {
		// With 4 points: 3+1 wraps to 0, 0-1 wraps to 3, and from no selection (-1) +1 gives 0
		// while -1 gives -2 and wraps to 3.
		selectedIndex = selectedIndex + direction;
		
		//wrap around at both ends
		if(selectedIndex > vertexModels.length - 1) {
			selectedIndex = 0;
		} else if(selectedIndex < 0) {
			selectedIndex = vertexModels.length - 1;
		}
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getName() {
		return path.serialize();
	}
	
	public ae getPosition() {
		return path.computeCentroid();
	}
	
	public Skeleton getPath() {
		return path;
	}
	
	public ae getOrigin() {
		return path.getOrigin();
	}
	
	public int getSize() {
		return path.getFlags();
	}

	public int getCount() {
		return path.getMode();
	}

	public void syncScale() {
		for(int i=0; i<vertexModels.length; i++) {
			// Reads a point for every model index, so the path must hold at least count points.
			vertexModels[i].f.b(path.getPoint(i));
			
			boxModels[i].f.b(path.getPoint(i));
		}
	}

	public void moveSelected(float deltaX, float deltaY, float deltaZ) {
		// Moves only the selected point when there is one, otherwise the whole path.
		if(selectedIndex > -1) {
			path.translatePoint(selectedIndex, deltaX, deltaY, deltaZ);
		} else {
			path.translate(deltaX, deltaY, deltaZ);
		}
	}

	
	public void removePoint(int index) {
		path.setFlags(index);
	}

	public void insertPoint(int index) {
		path.setMode(index);
	}

	@Override
	public String toString() {
		return path.serialize();
	}
	
	
}
