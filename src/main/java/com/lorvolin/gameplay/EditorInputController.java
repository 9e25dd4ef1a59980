package com.lorvolin.gameplay;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Resettable;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.TouchState;
import com.lorvolin.editor.Editor;
import com.lorvolin.editor.EditorKey;
import com.lorvolin.objects.BoxObjectManager;
import com.lorvolin.objects.EnemyManager;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.tilemap.TileStore;

// EditorInputController — editor input layer. Handles:
//   touch-to-select (finds the object under the pointer)
//   dragging the selected body while held
//   add / delete / save / clear key actions
//   the ACTIVATEKEY toggle, which calls reset()/clearAll() on the listener
//   moving the current object with the direction keys
// The editor HUD is drawn via keyboard.drawExtras().
public class EditorInputController
{	
		BoxObjectManager level ;
		ScrollCamera grid ;
		EnemyManager listener ;
		Resettable saver ;
		Editor keyboard ;
		TileStore cameraAdapter ;
		ad pointerPos ;
		ad dragOffset ;
		/**
		 * Gates most actions. ACTIVATEKEY is checked outside this gate, so it is the only way back
		 * on.
		 */
		boolean enabled ;

		public EditorInputController (BoxObjectManager level_, TileStore iGrid,  ScrollCamera grid_, EnemyManager lock, Resettable loader) {
			this.level = level_ ;
			this.grid = grid_ ;
			this.listener = lock ;
			this.saver = loader ;

		    keyboard = new Editor(level_, grid_, iGrid, grid_.getCameraX(), grid_.getCameraY());
			cameraAdapter = iGrid ;
			pointerPos = new ad() ;			
			dragOffset = new ad() ;
			enabled = true ;
		}
		/**
		 * Moves the listener's current actor by 25 units per active direction key on each call.
		 * Opposite keys held together cancel out.
		 */
		private void moveCamera() {
			if (enabled) {
				if (keyboard.isKeyActive(EditorKey.LEFTKEY)) {
					ad bounds = listener.getCurrent().getPosition() ;
					listener.getCurrent().setBounds(bounds.d-25, bounds.e) ;
				}
				if (keyboard.isKeyActive(EditorKey.RIGHTKEY)) {
					ad bounds = listener.getCurrent().getPosition() ;
					listener.getCurrent().setBounds(bounds.d+25, bounds.e) ;
				}
				if (keyboard.isKeyActive(EditorKey.UPKEY)) {
					ad bounds = listener.getCurrent().getPosition() ;
					listener.getCurrent().setBounds(bounds.d, bounds.e+25) ;
				}
				if (keyboard.isKeyActive(EditorKey.DOWNKEY)) {
					ad bounds = listener.getCurrent().getPosition() ;
					listener.getCurrent().setBounds(bounds.d, bounds.e-25) ;
				}
			}

		}	
		/**
		 * Responds to key presses for board actions, such as adding, deleting, saving etc.
		 */
		private void processKeys() {
			if (enabled) {
				// Snapping follows the GRIDKEY state at the moment of the call.
				float snappedX = GeometryUtil.edgeOffset(grid, pointerPos.d, keyboard.isKeyEnabled(EditorKey.GRIDKEY)) ;
				float snappedY = GeometryUtil.topEdgeOffset(grid, pointerPos.e, keyboard.isKeyEnabled(EditorKey.GRIDKEY)) ;
				if (keyboard.isKeyHeld(EditorKey.ADDKEY)) {
					int n = keyboard.getInputNumber() ;
					// A buffer of 8 shrinks both boxes by 8 on each side, so footprints may
					// overlap by up to 16 units before an add is refused.
					if (!overlaps(snappedX, snappedY, n, 8)) {
						listener.spawnAt(n, snappedX, snappedY);
					}
					
	
				}
				if (keyboard.isKeyHeld(EditorKey.SAVEKEY)) {
					saver.reset5();
				}
				if (keyboard.isKeyHeld(EditorKey.DELETEKEY)) {
					// The snapped coordinates are truncated to int before being passed as the slot
					// arguments.
					listener.setSlot((int) snappedX, (int) snappedY);
				}
				if (keyboard.isKeyHeld(EditorKey.CLEARKEY)) {
					keyboard.clearSelection() ;
				}
			}
		
			// Enabling calls reset() and disabling calls clearAll(), so the listener rebuilds its
			// scene on every toggle.
			if (keyboard.isKeyHeld(EditorKey.ACTIVATEKEY)) {
				enabled = !enabled ;
				if (enabled) {
					keyboard.activate() ;
					listener.reset();
				} else {
					keyboard.deactivate() ;
					listener.clearAll();
				}
				
			}
		}

	private void clearPending() {
	}
		
	// Called once per frame from the editor screen's update.
	public void updateKeyboard(float delta) {
		keyboard.updateToolbar() ;
	}

	// Selects the first selectable object under the given point and records the
	// offset so the body doesn't snap to its center on the first move.
        public void selectAt(float tx, float ty) {
		// Only picks when nothing is held. The first selectable object in index order wins.
		if (enabled && keyboard.getSelectedObject() == null) {
			int groundId = level.getObjectCount();
			for (int i = 0; i < groundId; i++) {
				PhysicsActor body = level.getObjectAt(i);
				if (body.isEnabled()) {
					if (body.containsPoint(tx, ty)) {
						keyboard.setSelectedObject(body);
						// For example, a touch at x=105 on a body at x=100 stores 5, and dragging
						// to 205 then places the body at 200.
						dragOffset.d(tx - body.getPosition().d, ty - body.getPosition().e);
						return;
					}
				}
			}
		}

	}

	// Touch dispatcher: TOUCH_START selects an object, TOUCH_DRAG moves it and
	// TOUCH_END releases it. Key actions and camera moves are processed afterwards.
	public void onTouch(float bx, float by, TouchState status) {	
		// The keyboard sees touches only while enabled. Select/drag/release run before the key
		// actions, and refreshKeys() runs last, after processKeys() and moveCamera() have read the
		// key states.
		if (enabled) {
			keyboard.onTouch(bx, by, status) ;
		}
		pointerPos.d(bx, by);
		float snappedX = GeometryUtil.edgeOffset(grid,pointerPos.d, keyboard.isKeyEnabled(EditorKey.GRIDKEY)) ;
		float snappedY = GeometryUtil.topEdgeOffset(grid,pointerPos.e, keyboard.isKeyEnabled(EditorKey.GRIDKEY)) ;
		if (status == TouchState.TOUCH_START) {
			selectAt(snappedX, snappedY);
		} 
		if(status == TouchState.TOUCH_DRAG) {
			dragSelected(snappedX, snappedY);
		}
		if (status == TouchState.TOUCH_END) {
			endDrag(snappedX, snappedY);
		}
		clearPending() ;

		processKeys() ;
		moveCamera() ;
		keyboard.refreshKeys() ;
	}
	public void handleKey(int keyRef) {
			keyboard.onDigitInput(keyRef) ;
	}
	public void draw(u batch) {
			keyboard.drawExtras(batch) ;
		
	}
	
	public boolean isEnabled() {
		return enabled ;
	}

	/**
	 * Returns true as soon as any object intersects the footprint. Edges that exactly touch count
	 * as overlapping because the tests are strict.
	 */
	boolean overlaps(float tx, float ty, int referenceId, float buffer) {
		Attributes data = cameraAdapter.getItem(referenceId) ;
		// getMinimum() serves as the width and getMaximum() as the height. For example, width 40
		// at x=100 with buffer 8 spans 88 to 112.
		float tLeft   = tx - data.getMinimum()/2f + buffer;
		float tRight  = tx + data.getMinimum()/2f - buffer;
		float tBottom = ty - data.getMaximum()/2f + buffer;
		float tTop    = ty + data.getMaximum()/2f - buffer;
	
		int size = level. getObjectCount() ;
		for (int i = 0; i < size; i++) {
			PhysicsActor gObject = level. getObjectAt(i) ;
			float oLeft   = gObject.getPosition().d - gObject.getX()/2f + buffer;
			float oRight  = gObject.getPosition().d + gObject.getX()/2f - buffer;
			float oBottom = gObject.getPosition().e - gObject.getY()/2f + buffer;
			float oTop    = gObject.getPosition().e + gObject.getY()/2f - buffer;
		
			boolean separated = tLeft > oRight || tRight < oLeft|| tTop < oBottom || tBottom > oTop;
			if (!separated) {
				return true;
			}
		}
		return false;
	}
	public void disable() {
		this.enabled = false ;
		// Always false here, so this always calls deactivate() and clearAll().
		if (enabled) {
			keyboard.activate() ;
			listener.reset();
		} else {
			keyboard.deactivate() ;
			listener.clearAll();
		}
	}
	public void dragSelected(float logX, float logY) {
		if (enabled) {
			if (keyboard.getSelectedObject()!=null) {
				keyboard.getSelectedObject().setBounds(logX - dragOffset.d, logY - dragOffset.e);
			}
		}
	}


	public void setKeyMode(int modeKey) {
		keyboard.onKeyDown(modeKey) ;
	}

	/**
	 * Releases the dragged object when the touch ends.
	 * @param logX
	 * @param logY
	 */
	public void endDrag(float logX, float logY) {
		if (enabled) {
			if (keyboard.getSelectedObject()!=null) {
				keyboard.clearSelection() ;
			}
		}
	}




}
