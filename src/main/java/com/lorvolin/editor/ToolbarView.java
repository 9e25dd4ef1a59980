/*
 * Builds and draws the editor toolbar: toggle buttons, a menu sprite, two digit displays, cursor
 * and drag sprites, a selection corner and trail markers. It reads key state back through the
 * Editor it holds, so refreshButtons flips each button to match its binding. Touch positions reach
 * onDragMove, which places the cursor and drag sprites relative to the camera, snapping to the
 * grid while GRIDKEY is on. showHint and moveDragSprite make those sprites visible, and
 * hideDragSprites hides them again.
 */
package com.lorvolin.editor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.math.ad;
import com.lorvolin.actor.DigitDisplay;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.actor.SpritePair;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.atlas.EditorAssets;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.Alignment;
import com.lorvolin.objects.PhysicsConfig;
import com.lorvolin.tilemap.TileStore;

import java.util.ArrayList;
import java.util.List;

public class ToolbarView {


EntitySprite cursorSprite;
EntitySprite cornerSprite;
DigitDisplay hintAnimation;
EntitySprite hintSprite;
EntitySprite menuSprite;
Editor editor;
TileStore skin;

EntitySprite dragSprite;
DigitDisplay pulse;
DigitDisplay fadeAnimation;

/**
 * Indexed by EditorKey.GetIndex; initButtons fills only six slots, and the null rest are skipped
 * when drawing and refreshing.
 */
SpritePair[] buttons;

/**
 * A view to display the toolbar
 * 
 * @param editor bind the toolbar to the editor instance
 */
public ToolbarView(Editor editor,TileStore skin) {
	this.editor = editor;
	this.skin = skin;
	initButtons();
}

/**
 * Configure the toolbar buttons and icons
 */
private void initButtons() {

	// Loads the assets before any of EditorAssets' fields are read below.
	EditorAssets.load();
	
	Attributes buttonOff = EditorAssets.editOff;
	Attributes buttonOn = EditorAssets.editOn;

	Attributes addButtonOff = EditorAssets.addOff;
	Attributes addButtonOn = EditorAssets.addOn;

	Attributes moveOff = EditorAssets.move;
	Attributes moveOn = EditorAssets.moveOn;

	Attributes deleteOff = EditorAssets.delOff;
	Attributes deleteOn = EditorAssets.delOn; 

	Attributes gridOff = EditorAssets.gridOff;
	Attributes gridOn = EditorAssets.gridOn;

	Attributes objectOff = EditorAssets.obj;
	Attributes objectOn = EditorAssets.tex;

	Attributes buttonMenu = EditorAssets.pos;
	Attributes cursorAttr = EditorAssets.objectIcon;



	buttons = new SpritePair[EditorKey.GetSize()];
	buttons[EditorKey.ACTIVATEKEY.GetIndex()] = new SpritePair(buttonOff,buttonOn,EditorLayout.ACTIVATE_X,EditorLayout.ACTIVATE_Y);
	buttons[EditorKey.ADDKEY.GetIndex()] = new SpritePair(addButtonOff,addButtonOn,EditorLayout.ADD_X,EditorLayout.ADD_Y);
	buttons[EditorKey.DELETEKEY.GetIndex()] = new SpritePair(deleteOff,deleteOn,EditorLayout.DELETE_X,EditorLayout.DELETE_Y);
	buttons[EditorKey.MOVEKEY.GetIndex()] = new SpritePair(moveOff,moveOn,EditorLayout.MOVE_X,EditorLayout.MOVE_Y);
	buttons[EditorKey.GRIDKEY.GetIndex()] = new SpritePair(gridOff,gridOn,EditorLayout.GRID_X,EditorLayout.GRID_Y);
	buttons[EditorKey.OBJECTKEY.GetIndex()] = new SpritePair(objectOff,objectOn,EditorLayout.OBJECT_X,EditorLayout.OBJECT_Y);
	

	menuSprite = new EntitySprite(buttonMenu,new ad(EditorLayout.SPRITE_X,EditorLayout.SPRITE_Y));
	menuSprite.setVisible(true);

	// Placed 7 units above the menu sprite; updatePulse later sets its value from the camera
	// target.
	pulse = new DigitDisplay(EditorLayout.SPRITE_X,EditorLayout.SPRITE_Y +7,EditorLayout.ANIM_FRAMES,0.5f); 
	pulse.setDigits( EditorAssets.numbers);
	pulse.buildSprites();
	pulse.setScale(0.5f);
	pulse.setValue(0L);

	hintSprite = new EntitySprite(EditorAssets.fpsBack, new ad(EditorLayout.DRAG_X,EditorLayout.HINT_ROW_Y)) ;
	hintSprite.setVisible(true); 

	int digitCount = 3;
	hintAnimation = new DigitDisplay(EditorLayout.DRAG_X,EditorLayout.HINT_ROW_Y,digitCount,0.5f);

	hintAnimation.setDigits(EditorAssets.numbers);
	hintAnimation.setAlignment(Alignment.None);
	hintAnimation.buildSprites();
	hintAnimation.setValue(0L);

	cursorSprite = new EntitySprite(cursorAttr, new ad(0,0)); 
	// Shares the cursor's look, but moveDragSprite shows it only once it carries user data.
	dragSprite = new EntitySprite(cursorAttr, new ad()); 
	cursorSprite.setVisible(false);
	dragSprite.setVisible(false);

	trailSprites = new ArrayList<>();

	cornerSprite = new EntitySprite(EditorAssets.selection, new ad());
	cornerSprite.setScale(0.5f);
	cornerSprite.setVisible(false);

}

List<EntitySprite> trailSprites;

public ad addTrailPoint(ScrollCamera camera,float x,float y,ad cursorPos) {

	// Offsets the cursor by the camera transform minus the camera position before grid snapping.
	// For example, cursorPos.d 37 plus transform a 120 minus cameraX 100 gives 57 before snapping.
	float xPos = GeometryUtil.snapToGridNearest(cursorPos.d+camera.getCameraTransform().a-camera.getCameraX(), PhysicsConfig.gridWidth);
	float yPos =  GeometryUtil.snapToGridNearest(cursorPos.e+camera.getCameraTransform().b-camera.getCameraY(), PhysicsConfig.gridHeight);
	ad newPos = new ad(xPos, yPos);

	EntitySprite trailSprite = new EntitySprite(EditorAssets.selection,newPos);
	trailSprite.setVisible(true);
	trailSprites.add(trailSprite);
	return newPos;
}

public void clearTrail() {
	trailSprites.clear();
}

public void moveDragSprite(float x, float y){
	cursorSprite.setVisible(true);
	cursorSprite.setSize2(x, y);
	// Without user data the drag sprite stays hidden even though the cursor shows.
	if(dragSprite.getUserData()!=null){
		dragSprite.setVisible(true);
	}
}

public void showHint(int hint) {
	// Does nothing for a number that has no skin item. Otherwise it takes the item's region for
	// the drag sprite and passes its minimum and maximum to cursorSprite.setSize2 through
	// moveDragSprite.
	if(skin.getItem(hint)!=null){
		dragSprite.setRegion(skin.getItem(hint).getFont());
		moveDragSprite(skin.getItem(hint).getMinimum(),skin.getItem(hint).getMaximum());
	}
}

/**
 * Draw the toolbar buttons
 * @param ctx
 */
public void drawButtons(u ctx){
	for (int i  = 0; i < buttons.length; i++) {
		// Skips slots that initButtons left empty.
		if(buttons[i]!=null){
			buttons[i].draw(ctx); 
		}
	}
	menuSprite.draw(ctx);  
	pulse.draw(ctx);
	dragSprite.draw(ctx);
}

public void showSelectedObject(Element obj) {
	// obj must not be null, since its position is read directly.
	cornerSprite.setPosition(obj.getPosition());
	cornerSprite.setVisible(true);
}

public void updatePulse(ScrollCamera camera) {
	if(camera.getTarget()!=null){
		// The long cast drops the fraction, so a target at 12.9 shows 12.
		pulse.setValue((long)camera.getTarget().getPosition().d);
	}
}


public void onDragMove(ScrollCamera camera,float mX,float mY,float camZ,float x,float y,TouchState state) {

		// The sprites move only while the cursor is visible, that is after moveDragSprite and
		// before hideDragSprites.
		if(this.cursorSprite.isVisible()){
			// Touch position shifted by the camera transform minus mX. For example, transform a
			// 200, mX 1.5 and x 50 give 248.5.
			float shiftX = camera.getCameraTransform().a-mX+x;
			float shiftY = camera.getCameraTransform().b-mY+y;	

			if(editor.isKeyEnabled(EditorKey.GRIDKEY)){
				shiftX = GeometryUtil.snapToGridNearest(shiftX, PhysicsConfig.gridWidth);
				shiftY = GeometryUtil.snapToGridNearest(shiftY, PhysicsConfig.gridHeight);
			}

			// Takes the transform back out and adds half of the camera's j; continuing the example
			// with j 800, deltaX is 248.5 - 200 + 400 = 448.5.
			float deltaX = shiftX-camera.getCameraTransform().a+camera.getCamera().j/2;
			float deltaY = shiftY-camera.getCameraTransform().b+camera.getCamera().k/2;


			cursorSprite.setPosition(deltaX, deltaY);
			dragSprite.setPosition(deltaX, deltaY);
		}

		// Button flips and the pulse value update on every touch, whether or not the cursor is
		// shown.
		refreshButtons(); 

		updatePulse(camera);
}

public void refreshButtons() {

	for (KeyBinding keyBinding : editor.getKeys()) {
		int index = keyBinding.getKey().GetIndex();
		// A button is flipped exactly when its binding is pressed, the same state that
		// Editor.isKeyEnabled reports.
		if(keyBinding.isPressed()){
			if(buttons[index]==null){
				continue;
			}
			buttons[index].setFlipped(true);
		}
		else{
			if(buttons[index]==null){
				continue;
			}
			buttons[index].setFlipped(false);
		}
	}
}

public void addTrailSprite(Element obj) {
	// Uses the object's own position without grid snapping, unlike addTrailPoint.
	EntitySprite trailSprite = new EntitySprite(EditorAssets.selection,obj.getPosition());
	trailSprite.setVisible(true);
	trailSprites.add(trailSprite);
}

public void drawTrail(u spriteBatch) {
	for (EntitySprite sprite : trailSprites) {
		sprite.draw(spriteBatch);
	}
	// Drawn after the trail markers, so the selection corner appears on top.
	cornerSprite.draw(spriteBatch);
}

public void refresh() {
	refreshButtons();
}

public void drawHints(u spriteBatch) {
	hintSprite.draw(spriteBatch); 
	hintAnimation.draw(spriteBatch);
}

public void hideDragSprites() {
	cursorSprite.setVisible(false);
	dragSprite.setVisible(false);
}

public void updateHintTime() {
	// Sets the hint digits from h_2.b.o() on each call; drawHints then draws this value.
	this.hintAnimation.setValue(h_2.b.o()); 
}

}
