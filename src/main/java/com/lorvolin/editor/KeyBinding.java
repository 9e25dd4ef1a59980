package com.lorvolin.editor;

import com.lorvolin.core.PointerState;

/**
 * A key binding controls the state of a keyboard / button combination
 */
public class KeyBinding{
	
	
	/**
	 * Leaves key null. getKey then returns null, and the list lookups never match this binding.
	 */
	public KeyBinding() {
		this.state = new PointerState();
	}
	
	public KeyBinding(EditorKey key) {
		this();
		this.key = key;
		// key must not be null, since getValue is called on it.
		state.setPointer(this.key.getValue());
	}

	/**
	 * The key associated with this binding
	 */
	EditorKey key; 
	
	/** Pointer state backing this binding */
	PointerState state;
	public EditorKey getKey() {
		return key;
	}
	
	

	/**
	 * Each method reads or changes one PointerState state. The list code relies on press/isPressed
	 * for on/off and on the other pairs for the pressed, locked and highlighted queries.
	 */
	public void press() {
		state.press();
	}
	
	public void release() {
		state.unpress();
	}
	
	public boolean isPressed() {
		return state.isDown();
	}
	
	public void toggle() {  
		state.startDrag();
	}  
	
	public boolean isEnabled() {
		return state.isDragging();
	}
	
	public void enable() { 
		state.release();
	}
	
	public boolean isVisible() {
		return state.isReleased();
	}
	
	public void show() {
		state.settle();
	}
	
	public boolean isLocked() {
		return state.isSettled();
	}
	
	public boolean isHighlighted() {
		return state.isFlung();
	}
	
	public void lock() {
		state.clearFlags();
	}
	
}
