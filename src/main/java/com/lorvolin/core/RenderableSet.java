package com.lorvolin.core;

import com.lorvolin.api.Element;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a fixed array of renderable items plus active/pending lists.
 */
public class RenderableSet {
	Element[] renderables;
	List<Integer> freeIndices;
	List active;
	List pending;
	
	/**
	 * Constructs a new empty renderables list with the specified initial capacity.
	 */
	public RenderableSet(int initialSize) {
		renderables = new Element[initialSize];
		freeIndices = new ArrayList<Integer>();
		active = new CircularList<>();
		pending = new CircularList<>();		
	}

	/**
	 * Registers a renderable element. Does nothing.
	 */
	public void register(Element renderable) {
	} 
}
