/*
 * Edits a list of 3D RenderSnapshot objects that a SceneStore loads and saves under a level index,
 * driven by keys polled from a ComboTracker. A selection index picks one object, which is shown
 * through a single reused BodyRenderer, while Enter builds a separate handles group of extra
 * renderers. Move, rotate and transform keys rewrite each handle's instance matrix and then empty
 * the group, before applying the same change to the selected object. Add and delete change the
 * in-memory list, and only S pushes that list back into the store and saves it.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.core.TouchState;
import com.lorvolin.physics.BodyRenderer;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.KeyMap;
import com.lorvolin.physics.ModelTransform;
import com.lorvolin.physics.RenderSnapshot;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;

// TransformController — manages 3D model transforms (position, rotation, scale, shear).
// Handles selection cycling, handle manipulation, object add/delete, and level persistence.
public class TransformController  
{
	/**
	 * One unit per key press; Shift switches to FINE_MOVE_STEP, and rotations use ROTATE_STEP per
	 * press.
	 */
	static final float MOVE_STEP = 1f;
	/**
	 * The group of extra targets. Every transform operation applies to all of them and then clears
	 * the group, so a group edit happens once.
	 */
	b_2<BodyRenderer> handles ;
	b_2<RenderSnapshot> objects ;
	/**
	 * -1 means nothing is selected. deselect only resets this index and keeps the `selected`
	 * renderer, so every use checks the index first.
	 */
	int selectedIndex ;
	BodyRenderer selected ;
	h_2 instance ;
	ModelTransform transform ;
	ae tmpVector ;
	CameraController cameraController ;
	SceneStore scene ;
	ComboTracker input ;
	static final float FINE_MOVE_STEP = 0.05f ;
	/**
	 * Counter written into a snapshot's offset by the O-key actions.
	 */
	int orderIndex ;
	static final float ROTATE_STEP = 90f ;
	int levelIndex ;
	
	public TransformController(String string, CameraController camera2,
			SceneAssets sceneAssets, SceneStore modelStore, int level, ComboTracker input2, String string2) {
		this.levelIndex = level ;
		this.cameraController = camera2 ;	
		this.handles = new b_2() ;
		this.selected = null ;
		this.input = input2 ;
		this.scene = modelStore ;
		this.selectedIndex = -1 ;
		this.orderIndex = 0 ;
		this.transform = new ModelTransform() ;
		this.tmpVector = new ae() ;
		// The track model instance is drawn every frame before the selection, handles and objects.
		this.instance = new h_2(sceneAssets.getTrackModel()) ;
		
		// Entries must be loaded for this level before reloadObjects exports them into the list.
		modelStore.loadEntries(level, string2) ;
		
		reloadObjects() ;
	}

	public void reloadObjects() {
		objects = scene.exportEntries() ;
	}

	public void update(float delta) {
		if (selectedIndex > -1) {
			selected.syncPosition() ;
		}
		for (BodyRenderer mb: handles.k()) {
			mb.syncPosition() ;
		}
		
	}

	/**
	 * Each target's matrix is loaded into the shared ModelTransform, translated, and written back
	 * to the instance.
	 */
	void translateSelected(float dx, float dy, float dz) {
		if (handles.size>0) {
			for (BodyRenderer mb: handles.k()) {
				h_2 handle = mb.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.translate(dx, dy, dz) ;
				handle.f.a(transform.getTransform()) ;
			}
			
			handles.f() ;
		}
		
		
		if (selectedIndex > -1 && selected.getBody()!=null) {
			h_2 handle = selected.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.translate(dx, dy, dz) ;
				handle.f.a(transform.getTransform()) ;
		
		}
	}

	public void onInput(float mouse_x, float mouse_y, TouchState button) {
		// The pointer coordinates and button are not used; each input event only polls keys.
		handleKeys() ;
	}

	/*
	 * Moves the selected object index by delta, wrapping around the object list
	 * 
	 */
	public void cycleSelection(int delta) {
		// Example: with 5 objects, index 0 and delta -1, -1 % 5 gives -1, which wraps to 4. From
		// -1, any delta lands on 0.
		if (objects.size == 0) {
			return ;
		}
		if (selectedIndex == -1) {
				selectedIndex = 0 ;
		} else {
			selectedIndex = (selectedIndex + delta) % objects.size ;
			if (selectedIndex < 0) {
				selectedIndex += objects.size ;
			}
		}
		if (selected == null) {
			// The renderer is created once with the default model and afterwards only has its body
			// swapped.
			selected = new BodyRenderer(defaultModel(), objects.a(selectedIndex));
		} else {
			selected.setBody(objects.a(selectedIndex)) ;
		}
	}

	public void render(f_2 batch , c_2 lighting, k camera) {
		batch.a(instance,lighting, camera) ;
		if (selectedIndex > -1) {
			selected.render(batch ,lighting, camera) ;
		}
			
		for (BodyRenderer b: handles.k() ) {
				b.render(batch, lighting,camera) ;
		}
			
		for (RenderSnapshot s: objects.k()) {
			batch.a(s.instance, lighting, camera) ;
		}
	}




	// Checks the editor keys and performs the matching actions. Alt, Ctrl and Shift
	// modify what the other keys do.
	public void handleKeys() {
		// Modifiers are read with isDragging, while action keys use isSettled.
		boolean alt = input.isDragging(KeyMap.KEY_ALT_LEFT) ;
		boolean ctrl = input.isDragging(KeyMap.KEY_CTRL_LEFT) ;
		boolean shift = input.isDragging(KeyMap.KEY_SHIFT_LEFT) ;
		if (input.isSettled(KeyMap.KEY_TAB)) {
			if (shift) {
				this.cycleSelection(-1) ;
			} else {
				this.cycleSelection(1) ;
			}
		}
		if (input.isSettled(KeyMap.KEY_ENTER)) {
			toggleSelectedHandle() ;
		}
		if (input.isSettled(KeyMap.KEY_A)) {
			addObject() ;
		}
		if (input.isSettled(KeyMap.KEY_D)) {
			deleteSelected() ;
		}
		if (input.isSettled(KeyMap.KEY_L)) {
			resetObjects() ;
		}
		if (input.isSettled(KeyMap.KEY_S)) {
			saveLevel() ;
		}
		
		// Example: Shift+J moves the targets +0.05 on x instead of +1.
		float stepSize = MOVE_STEP ;
		if (shift) {
			stepSize = FINE_MOVE_STEP ;
		}
		// Alt makes Y/H act on the y axis, otherwise the z axis; Ctrl turns a move into a
		// rotation. Y and H step in opposite directions.
		if (input.isSettled(KeyMap.KEY_Y)) {
			if (alt) {
				if (ctrl) {
					this.rotateSelected(0f, -ROTATE_STEP , 0f) ;
				} else {
					this.translateSelected(0, stepSize, 0) ;
				}
			} else {
				if (ctrl) {
					this.rotateSelected(0f, 0f, -ROTATE_STEP) ;
				} else {
					this.translateSelected(0f, 0f, -stepSize) ;
				}
			}
		}
		if (input.isSettled(KeyMap.KEY_H)) {
			if (alt) {
				if (ctrl) {
					this.rotateSelected(0f, ROTATE_STEP , 0f) ;
				} else {
					this.translateSelected(0, -stepSize, 0) ;
				}
			} else {
				if (ctrl) {
					this.rotateSelected(0f, 0f, ROTATE_STEP) ;
				} else {
					this.translateSelected(0f, 0f, stepSize) ;
				}
			}
		}
		if (input.isSettled(KeyMap.KEY_G)) {
			if (ctrl) {
				this.rotateSelected(-ROTATE_STEP, 0f, 0f) ;
			} else {
				this.translateSelected(-stepSize, 0f, 0f) ;
			}
		}
		if (input.isSettled(KeyMap.KEY_J)) {
			if (ctrl) {
				this.rotateSelected(ROTATE_STEP, 0f, 0f) ;
			} else {
				this.translateSelected(stepSize, 0f, 0f) ;					
			}
		}
		// With Shift, P calls scaleSelected, which sets the position to (0,0,0), and R calls
		// shearSelected, which sets the Euler angles to (0,0,0).
		if (shift) {
			if (input.isSettled(KeyMap.KEY_C_ALT)) {
				this.cameraController.reset() ;
			}
			if (input.isSettled(KeyMap.KEY_P)) {
				this.scaleSelected(0f, 0f, 0f) ;
			}
			if (input.isSettled(KeyMap.KEY_R)) {
				this.shearSelected(0f, 0f, 0f) ;
			}
		}
		
		// Alt zeroes the counter and writes it to the selection, Ctrl copies the selection's
		// offset into the counter, and a plain O increments the counter and assigns it.
		if (input.isSettled(KeyMap.KEY_O)) {

			if (alt) {
				this.resetOrder() ;
			} else if (ctrl) {
				this.restoreOrder() ;
			} else {
				this.moveOrderUp() ;
			}

		}
		
		// Up and Down exclude each other, while Left and Right are checked separately. Ctrl moves
		// the camera by 0.5 and otherwise rotates it by 0.5.
		if (input.isDragging(KeyMap.KEY_UP)) {
			if (ctrl) {
				cameraController.translate(0, 0, -0.5f);
			} else {
				cameraController.rotateAroundUp(0.5f) ;
			}
		} else if (input.isDragging(KeyMap.KEY_DOWN)) {
			if (ctrl) {
				cameraController.translate(0, 0, 0.5f);
			} else {
				cameraController.rotateAroundUp(-0.5f) ;
			}
		}
		if (input.isDragging(KeyMap.KEY_LEFT)) {
			if (ctrl) {
				cameraController.translate(-0.5f, 0, 0);
			} else {
				cameraController.rotateAroundRight(0.5f) ;
			}
		}
		if (input.isDragging(KeyMap.KEY_RIGHT)) {
			if (ctrl) {
				cameraController.translate(0.5f, 0, 0);
			} else {
				cameraController.rotateAroundRight(-0.5f) ;
			}
		}
		if (input.isSettled(KeyMap.KEY_PERIOD)) {
			if (selectedIndex != -1) {
				RenderSnapshot object = selected.getBody() ;
				// Writes the selected object's offset to the log under this tag.
				com.badlogic.gdx.h_2.a.a_("Editor3D HANDLE KEYS : ", "Object Order = " + object.offset);
			}
		}
	}

	void rotateSelected(float dx, float dy, float dz) {
		
		if (handles.size>0) {
			for (BodyRenderer mb: handles.k()) {
				h_2 handle = mb.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.rotateEuler(dx, dy, dz) ;
				handle.f.a(transform.getTransform()) ;
			}
			
			handles.f() ;
		}
		
		if (selectedIndex > -1 && selected.getBody()!=null) {
			h_2 handle = selected.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.rotateEuler(dx, dy, dz) ;
				handle.f.a(transform.getTransform()) ;
			
		
		}
	}

	void scaleSelected(float x, float y, float z) {
		
		if (handles.size>0) {
			for (BodyRenderer mb: handles.k()) {
				h_2 handle = mb.getBody().instance ;
				transform.applyTo(handle.f) ;
				// setPosition is applied here, unlike the name's other operations.
				transform.setPosition(x,y,z) ;
				handle.f.a(transform.getTransform()) ;
			}
			
			handles.f() ;
		}
		
		if (selectedIndex > -1 && selected.getBody()!=null) {
			h_2 handle = selected.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.setPosition(x,y,z) ;
				handle.f.a(transform.getTransform()) ;
			
		
		}

	}
	
	public void toggleSelectedHandle() {
		
		if (selectedIndex > -1) {
			boolean found = false ;
			BodyRenderer foundRef = null ;
			for (BodyRenderer handle: handles.k()) {
				// Matching is by body identity. A match goes to handles.d, and with no match a new
				// renderer over the selected body is appended.
				if (handle.getBody() == selected.getBody()) {
					found = true ;
					foundRef = handle ;
				}
			}
			if (found) {
				handles.d(foundRef, true) ;
			} else {
				handles.a(new BodyRenderer(defaultModel(), selected.getBody())) ;
			}
			
		}
	
	}
	
	void shearSelected(float x, float y, float z) {
	
		if (handles.size>0) {
			for (BodyRenderer mb: handles.k()) {
				h_2 handle = mb.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.setEuler(x,y,z) ;
				handle.f.a(transform.getTransform()) ;
			}
			
			handles.f() ;
		}
		
		if (selectedIndex > -1 && selected.getBody()!=null) {
			h_2 handle =selected.getBody().instance ;
				transform.applyTo(handle.f) ;
				transform.setEuler(x,y,z) ;
				handle.f.a(transform.getTransform()) ;
			
		
		}
	
	}
	

	e_2 defaultModel() {
		// Model -1 is used for every selection and handle renderer.
		return scene.getModel(-1) ;
	}
	
	
	public void addObject() {
		// The combo value picks the model. Negative values or a model the store returns as null
		// add nothing.
		int modelRef = input.getCombo() ;
		if (modelRef > -1) {
			e_2 model = scene.getModel(modelRef) ;
			if (model!= null) {
				com.badlogic.gdx.graphics.g3d.ModelInstance instance = new com.badlogic.gdx.graphics.g3d.ModelInstance(model) ;
				objects.a(new RenderSnapshot(instance,0)) ;
				// The snapshot carries the kind it was added as, which S saves.
				objects.a(objects.size-1).vertexCount = modelRef ;
				tmpVector.a(0f, 0f, 0f) ;
				// The new instance's matrix is given the origin vector, and the new last entry
				// becomes the selection.
				instance.f.b(tmpVector) ;
				selectedIndex = objects.size-1 ;
				if (selected == null) {
					selected = new BodyRenderer(defaultModel(), objects.a(selectedIndex)) ;
				} else {
					selected.setBody(objects.a(selectedIndex)) ;
				}
					
			}
		}
		
	}
	
	public void deleteSelected() {
		// Every handle's body is removed from the list before the selected body. The selection
		// index is then cleared, while the renderer is kept.
		if (handles.size >0) {
			for (BodyRenderer handle: handles.k()) {
				this.objects.d(handle.getBody(), true) ;
			}
			handles.f() ;
		}
		if (selectedIndex > -1 && selected.getBody()!=null) {
				objects.d(selected.getBody(), true) ;
		}
		this.deselect() ;
		
	}
	
	
	public void moveOrderUp() {
		if (selectedIndex != -1) {
			orderIndex ++ ;
			selected.getBody().offset = orderIndex ;
		}
	}

	public void restoreOrder() {
		if (selectedIndex != -1) {
			orderIndex = selected.getBody().offset ;
		}
	}

	public void resetOrder() {
		orderIndex = 0 ;
		if (selectedIndex != -1) {
			selected.getBody().offset = orderIndex;
		}
	}


	public void deselect() {
		selectedIndex = -1 ;
	}
	
	public void resetObjects() {
		// The list is emptied and rebuilt from the store's export, so edits not yet saved with S
		// do not carry over.
		this.objects.f();
		this.reloadObjects() ;
	}

	public void saveLevel() {
		// The list must be imported into the store before saveEntries writes it under this level
		// index.
		this.scene.importEntries(objects) ;
		scene.saveEntries(levelIndex) ;
	}


}
