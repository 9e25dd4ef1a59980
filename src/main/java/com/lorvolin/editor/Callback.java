package com.lorvolin.editor;

/**
 * Define a base type for callbacks
 */
public interface Callback {
	
	void onEnter();
	
	void onExit();
	
}
