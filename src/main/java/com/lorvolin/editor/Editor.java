/*
 * Holds the level editor's input and selection state and routes touch, key and digit events to a
 * KeyBindingList and a ToolbarView. A touch end sets the cursor before the toolbar moves its
 * sprites. Key-down codes clear a binding's flag through hideKey, and digit codes build a number
 * string whose value picks a skin item to preview. Added objects are kept once each, with a trail
 * sprite, and trail points are stored after grid snapping.
 */
package com.lorvolin.editor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Element;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.TouchState;
import com.lorvolin.objects.BoxObjectManager;
import com.lorvolin.tilemap.TileStore;

import java.util.ArrayList;
import java.util.List;

public class Editor {

	ToolbarView toolbar;
	float zoom;
	ScrollCamera page;
	float viewHeight;
	TileStore skin;
	BoxObjectManager game;
	List<Element> objects;
	
	/**
	 * Reference point for snapToAnchor; onKeyDown refreshes it from cursor when the
	 * PERPENDICULAR_ADD code arrives.
	 */
	ad cursor;
	ad anchor;
	/**
	 * Snapped trail points in the order addTrailPoint received them; only clearSavedPoints empties
	 * this list, clearObjects does not.
	 */
	List<ad> savedPoints;

	KeyBindingList keys;

	Element selectedObject;

	/**
	 * Stays false until the constructor's last step, so onDigitInput shows no hint while setup is
	 * still running.
	 */
	boolean ready;

	Element pendingObject;
	ObjectType pendingType;
	/**
	 * Digit characters typed since the last clearInput; the constructor sets it to empty, so it is
	 * not null afterwards.
	 */
	String numberInput;
	String pageName;
	
	/**
	 * Static, so each new Editor replaces the list that every instance sees.
	 */
	public static List<Integer> activeIds;
	
	public Editor(BoxObjectManager game, ScrollCamera page, TileStore skin, float zoom, float viewYOffset) {
		// Fills the keycode-to-name table that onDigitInput reads, so it must run before any digit
		// input.
		KeyNames.initKeyNames();
		this.zoom = zoom;
		viewHeight = viewYOffset;
		this.page = page;
		this.skin = skin;
		
		activeIds = new ArrayList<>();
		this.game = game;
		cursor = new ad();
		anchor = new ad(); 
		// Creates the keys and the toolbar; enableDefaultKeys below calls toolbar.refreshButtons,
		// so this call must come first.
		initKeyBindings();
		// Starts numberInput as an empty string, so the first appended digit is not preceded by
		// the text null.
		clearInput();
		objects = new ArrayList<>();
		savedPoints = new ArrayList<>();
		this.onCreate();
		
		enableDefaultKeys();
		ready = true;
	}

	/**
	 * None of these three keys is in the exclusive group, so enabling them releases no other key;
	 * refreshButtons then flips their button sprites.
	 */
	private void enableDefaultKeys() {
		keys.enableKey(EditorKey.ACTIVATEKEY);
		keys.enableKey(EditorKey.OBJECTKEY);
		keys.enableKey(EditorKey.GRIDKEY);
		toolbar.refreshButtons();
	}

	/**
	 * Register all editor keys; keys added with true belong to the exclusive group
	 */
	private void initKeyBindings() {
		keys = new KeyBindingList();
		toolbar = new ToolbarView(this,skin);
		// Only ADD, DELETE, CLEAR, MOVE and SAVE join the exclusive group, so enabling or
		// disabling any one of them first releases all five.
		keys.addKey(new KeyBinding(EditorKey.ADDKEY),true);
		keys.addKey(new KeyBinding(EditorKey.DELETEKEY),true);
		keys.addKey(new KeyBinding(EditorKey.CLEARKEY),true);
		keys.addKey(new KeyBinding(EditorKey.GRIDKEY),false);
		keys.addKey(new KeyBinding(EditorKey.ACTIVATEKEY),false);
		keys.addKey(new KeyBinding(EditorKey.MOVEKEY),true);
		keys.addKey(new KeyBinding(EditorKey.OBJECTKEY),false);
		keys.addKey(new KeyBinding(EditorKey.CHANGEGRID),false);
		keys.addKey(new KeyBinding(EditorKey.ANGLEPLUS),false);
		keys.addKey(new KeyBinding(EditorKey.ANGLEMINUS),false);
		keys.addKey(new KeyBinding(EditorKey.PAGEDOWN),false);
		keys.addKey(new KeyBinding(EditorKey.SAVEKEY),true);
		keys.addKey(new KeyBinding(EditorKey.PAGEUP),false);
		keys.addKey(new KeyBinding(EditorKey.FUSEKEY),false);
		keys.addKey(new KeyBinding(EditorKey.RESULTKEY),false);
		keys.addKey(new KeyBinding(EditorKey.WIDTHALIGNKEY),false);
		keys.addKey(new KeyBinding(EditorKey.HEIGHTALIGNKEY),false);
		keys.addKey(new KeyBinding(EditorKey.GRIDIFYKEY),false);
		keys.addKey(new KeyBinding(EditorKey.PERPENDICULAR_ADD),false);
		keys.addKey(new KeyBinding(EditorKey.COLLECT_OBJECTS),false);
		keys.addKey(new KeyBinding(EditorKey.COPYPASTE),false);
		keys.addKey(new KeyBinding(EditorKey.EDGEKEY),false);
		keys.addKey(new KeyBinding(EditorKey.LEFTKEY),false);
		keys.addKey(new KeyBinding(EditorKey.RIGHTKEY),false);
		keys.addKey(new KeyBinding(EditorKey.UPKEY),false);
		keys.addKey(new KeyBinding(EditorKey.DOWNKEY),false);
	}

	/**
	 * Snaps each component of vec to the anchor's when it lies strictly within snapRadius, changes
	 * vec in place and returns it. For example, with anchor d 100 and radius 5, d 103 becomes 100,
	 * but d 105 stays 105.
	 */
	public ad snapToAnchor(ad vec, float snapRadius) {
		if(Math.abs(vec.d-anchor.d)<snapRadius){
			vec.d = anchor.d;
		}

		if(Math.abs(vec.e-anchor.e)<snapRadius){
			vec.e = anchor.e;
		}

		return vec;

	}

	/**
	 * Handle key down event
	 * @return always null
	 */
	public EditorKey onKeyDown(int keycode) {
		// EditorKey.from gives null for unknown codes, and these are skipped; for a known key,
		// hideKey clears its binding flag.
		EditorKey key = EditorKey.from(keycode);
		if(key!=null)
			keys.hideKey(key);

		// The anchor is taken from the cursor, which onTouch last set at a touch end.
		if(keycode==EditorKey.PERPENDICULAR_ADD.getValue()){
			anchor.a(cursor);
		}

		return null;

	}

	public void onCreate() {

	}

	/**
	 * Handle a drag event
	 */
	public void onDrag(float x,float y) {

		toolbar.moveDragSprite(x, y);
		
	}

	/** 
	 * Handle a touch event
	 */
	public void onTouch(float x,float y,TouchState state) {

		if(state==TouchState.TOUCH_END)
		{

			//set the editor cursor position before the toolbar selection
			cursor.d(x,y);
		}   

		// zoom and viewHeight fill the toolbar's mX and mY parameters, which it subtracts from the
		// camera transform; this call runs for every touch state.
		toolbar.onDragMove(page, zoom, viewHeight,0,x, y,state);

	}

	/**
	 * Render the trail overlay
	 * @param spriteBatch
	 */
	public void drawOverlay(u spriteBatch) {

		toolbar.drawTrail(spriteBatch);

	}
	
	public void setSelectedObject(Element e) {
		selectedObject = e;
		toolbar.showSelectedObject(selectedObject);
	}

	public void setPendingObject(Element e,ObjectType objectType) {
		pendingObject = e;
		pendingType=objectType;
	}

	/**
	 * The toolbar places the point using cursorPos and the camera offset.
	 */
	public void addTrailPoint(ScrollCamera camera,float x,float y,ad cursorPos) {
		ad snappedPoint = toolbar.addTrailPoint(camera,x,y,cursorPos);
		savedPoints.add(new ad(snappedPoint));
	}

	/**
	 * Call this to turn a key on / off 
	 * @param key the key corresponding within EditorKey
	 * @param isOn true if 'turning on'
	 */
	public void setKeyState(EditorKey key, boolean isOn) {
		// For keys in the exclusive group, both branches first release the whole group.
		if(isOn)
			keys.enableKey(key);
		else
			keys.disableKey(key);
	}

	/**
	 * Is the key being held down?
	 * @param key from <code> EditorKey </code>
	 * @return true if pressed
	 */
	public boolean isKeyActive(EditorKey key) {
		// Reports the binding's isEnabled state, which is separate from the isPressed state that
		// isKeyEnabled and isKeyDown report.
		return keys.wasKeyPressed(key);
	}

	
	public KeyBindingList getKeys() {
		return keys;
	}

	public void onDigitInput(int keycode) {
		EditorKey key = EditorKey.from(keycode);
		if(key!=null)
			keys.showKey(key);
		// KeyNames maps codes 7 to 16 to digits. For example, codes 8 then 9 give "12" and show
		// hint 12. A string too long for int fails to parse, so no hint is shown, but the digits
		// stay in the string.
		if(keycode>=7 && keycode <=16){	
			numberInput+=KeyNames.getKeyName(keycode);
			try {
				if(ready){
					int hint = Integer.valueOf(numberInput);
					toolbar.showHint(hint);
				}
			}
			catch(NumberFormatException ex){}
		}
		
		// Runs for every code, so the toolbar buttons follow any change in key state.
		toolbar.refresh();
	}

	public void drawToolbar(u spriteBatch) {
		toolbar.drawButtons(spriteBatch);
	}

	/**
	 * Add an object into the current set
	 * @param obj
	 */
	public void addObject(Element obj) {

		// contains compares with equals, so adding the same object again creates no second trail
		// sprite.
		if(!objects.contains(obj)){
			objects.add(obj);
			toolbar.addTrailSprite(obj);
		}

	}

	/**
	 * Reports the binding's isLocked state, which showKey sets on digit input.
	 */
	public boolean isKeyToggled(EditorKey key) {
		return keys.wasKeyToggled(key);
	}

	/**
	 * ACTIVATEKEY is outside the exclusive group, so no other key changes; its button updates only
	 * at the next refreshButtons.
	 */
	public void deactivate() {
		keys.disableKey(EditorKey.ACTIVATEKEY);
	}

	public void drawExtras(u spriteBatch) {
		toolbar.drawHints(spriteBatch);
	}

	/**
	 * Reports the binding's isVisible state, which is set when onKeyDown calls hideKey.
	 */
	public boolean isKeyHeld(EditorKey key) {
		return keys.isKeyLocked(key);
	}

	public void activate() {
		keys.enableKey(EditorKey.ACTIVATEKEY);
	}
	
	public boolean isKeyEnabled(EditorKey key) {
		return keys.isKeyOn(key);
	}
	
	public void toggleKey(EditorKey key) {
		keys.toggleKey(key);
	}

	public boolean isActive() {
		return keys.isKeyOn(EditorKey.ACTIVATEKEY);
	}

	public void clearInput() {
		numberInput = "";
	}

	public boolean isKeyDown(EditorKey key) {
		return keys.isKeyOn(key);
	}

	public String getPageName() {
		return pageName;
	}

	/**
	 * Clears the flags of locked bindings, then toggles the visible ones, in that order.
	 */
	public void refreshKeys() {
		keys.refresh();
	}

	public void updateToolbar() {
		toolbar.updateHintTime();
	}

	public ad getCursor() {
		return cursor;
	}

	public void hideToolbar() {
		toolbar.hideDragSprites();
	}

	/**
	 * Also resets the number input, so the next digit starts a new hint number.
	 */
	public void clearSelection() {
		toolbar.hideDragSprites();
		selectedObject = null;
		clearInput();
	}

	public Element getSelectedObject() {
		return selectedObject;
	}

	public List<Element> getObjects() {
		return objects;
	}

	/**
	 * Empties objects and the toolbar's trail sprites; savedPoints keeps its points.
	 */
	public void clearObjects() {
		objects.clear();
		toolbar.clearTrail();
	}

	public List<ad> getSavedPoints() {
		return savedPoints;
	}

	public void clearSavedPoints() {
		savedPoints.clear();
	}

	public int getSavedPointCount() {
		return savedPoints.size();
	}

	public Element getPendingObject() {
		return pendingObject;
	}

	public ObjectType getPendingType() {
		return pendingType;
	}

	/**
	 * Throws NumberFormatException if no digit has been typed since clearInput, or if the digits
	 * overflow int.
	 */
	public int getInputNumber() {
		return Integer.valueOf(numberInput);
	}
	
}
