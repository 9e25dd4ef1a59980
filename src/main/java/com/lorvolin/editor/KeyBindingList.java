package com.lorvolin.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A <code> List </code> of <code> KeyBinding </code> items for a level editor
 */
public class KeyBindingList implements Iterable<KeyBinding>{
	
	List<KeyBinding> keyBindings;
	
	List<KeyBinding> enabledBindings;
	
	

	public KeyBindingList() {
		super();
		this.keyBindings = new ArrayList<KeyBinding>();
		this.enabledBindings = new ArrayList<KeyBinding>();
	}

	
	public void enableAll() {
		setAllEnabled(true);
	}

	/**
	 * Add the <code> KeyBinding </code> to the collection
	 * 
	 * @param key the <code> KeyBinding </code> to add
	 * @param isGroup true to also add it to the exclusive group
	 */
	public void addKey(KeyBinding key,boolean isGroup) {
		keyBindings.add(key);
		if(isGroup){
			enabledBindings.add(key);
		}
	}

	public void toggleKey(EditorKey key){
		boolean isClicked;
		boolean priorState;

		for (KeyBinding keyBinding : keyBindings) {
			if(keyBinding.getKey()==key){ 
				isClicked = keyBinding.isPressed();
				// Read before the group release below, because releasing the group would otherwise
				// make a pressed group key look unpressed and never let it turn off.
				priorState = isClicked;
				//first turn off all the keys in the enabled group
				if(isInEnabledGroup(key)){
					for (KeyBinding enabledKey : enabledBindings) {
						enabledKey.release();
					}
				}
				//now turn on then toggle off this key is was on
				if(priorState){
					keyBinding.release();
				}
				else{
					keyBinding.press();
				}
				break;
			}
		}
	}

	/**
	 * With true every binding is released; with false only the group members are.
	 */
	public void setAllEnabled(boolean enabled) {
		for (KeyBinding key : keyBindings) {
			if(enabled || enabledBindings.contains(key)){
				key.release();
			}
		}
	}

	public boolean isKeyEnabledByCode(int keyCode) {
		return isKeyOn(EditorKey.from(keyCode));
	}

	public void refresh() {
		//first clear the flags of all locked keys
		for (KeyBinding keyGroup : keyBindings) {
			if(keyGroup.isLocked()){
				keyGroup.lock();
			}
		}

		//then toggle all visible keys
		for (KeyBinding key : keyBindings) {
			if(key.isVisible()){
				key.toggle();
			}
		}
	}

	/**
	 * Enable the <code> key </code> parameter
	 * 
	 * @param key from the EditorKey enum
	 */
	public void enableKey(EditorKey key) {
		for (KeyBinding keyGroup : keyBindings) {
			if(keyGroup.getKey()==key){ 

				//first turn off all the keys in the enabled group
				if(isInEnabledGroup(key)){
					for (KeyBinding enabledKey : enabledBindings) {
						enabledKey.release();
					}
				}
				
				//now turn on the selected one
				keyGroup.press();
				break;
			}
		}
	}
	
	public boolean isPressedByCode(int keycode) {
		boolean isClicked = false;
		for (KeyBinding keyGroup : keyBindings) {
			// No break, so if several bindings share a keycode the last one decides. An unknown
			// code gives false.
			if(keyGroup.getKey().getValue()==keycode){ 
				isClicked  =keyGroup.isEnabled();
			}
		}
		return isClicked;
	}

	public void disableKey(EditorKey key) {
		for (KeyBinding keyGroup : keyBindings) {
			if(keyGroup.getKey()==key){ 

				//first turn off all the keys in the enabled group
				if(isInEnabledGroup(key)){
					for (KeyBinding enabledKey : enabledBindings) {
						enabledKey.release();
					}
				}
				
				//now turn off the selected one
				keyGroup.release();
				break;
			}
		}
	}

	public boolean isToggledByCode(int keycode) {
		boolean isHeld = false;
		for (KeyBinding key : keyBindings) {
			if(key.getKey().getValue()==keycode){ 
				isHeld  =key.isLocked();
			}
		}
		return isHeld;
	}

	boolean isInEnabledGroup(EditorKey key){
		for (KeyBinding keyBinding : enabledBindings) {
			if(keyBinding.getKey()==key){
				return true;
			}
		}
		return false;
	}


	public boolean isHighlightedByCode(int keyCode) {
		boolean isHeld = false;
		for (KeyBinding key : keyBindings) {
			if(key.getKey().getValue()==keyCode){ 
				isHeld  =key.isVisible();
			}
		}
		return isHeld;
	}

	/**
	 * Gives false when key is absent or null. As with the code lookups, the last matching binding
	 * wins.
	 */
	public boolean isKeyOn(EditorKey key) {
		boolean isOn = false;
		for (KeyBinding keyGroup : keyBindings) {
			if(keyGroup.getKey() == key){
				isOn = keyGroup.isPressed();
			}
		}

		return isOn;
	}

	/**
	 * Flag a key as having been pressed
	 * @param key
	 */
	public void showKey(EditorKey key) {
		for (KeyBinding keyBinding : keyBindings) {
			if(keyBinding.getKey() == key){
				keyBinding.show();
			}
		}
		
	}


	/**
	 * Unflag the pressed status of a key
	 * @param key
	 */
	public void hideKey(EditorKey key) {
		for (KeyBinding keyBinding : keyBindings) {
			if(keyBinding.getKey() == key){
				keyBinding.enable();
			}
		}
	}


	/**
	 * Reads the binding's isEnabled state, not isPressed.
	 */
	public boolean wasKeyPressed(EditorKey key) {
		boolean wasPressed = false;
		wasPressed = isPressedByCode(key.getValue());
		return wasPressed;
	}


	public boolean wasKeyToggled(EditorKey key) {
		boolean wasToggled = false;
		wasToggled = isToggledByCode(key.getValue());
		return wasToggled;
	}


	@Override
	public Iterator<KeyBinding> iterator() {
		return keyBindings.iterator();
	}


	/**
	 * Reads the binding's isVisible state, not isLocked.
	 */
	public boolean isKeyLocked(EditorKey key) {
		return isHighlightedByCode(key.getValue());
	}

}
