package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Element;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A generic layer of drawable items.
 * Subclasses override the update and draw methods for single items;
 * additions and removals scheduled during an update are applied after it.
 */
public abstract class Layer<T extends Element> implements Iterable<T>{
	List<T> items = new ArrayList<T>();
	List<T> pendingAdds = new ArrayList<T>();
	List<T> pendingRemovals = new ArrayList<T>();
	
	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onBegin() {}
	
	/**
	 * updateItem must change the layer only through scheduleAdd and scheduleRemove. Removals are
	 * applied before adds, so an item scheduled for both ends up appended at the end.
	 */
	public void update(float timeStep) {
		for (T item : items) {
			updateItem(item, timeStep);
		}
		for (T item : pendingRemovals) {
			// ArrayList.remove drops only the first occurrence of the item.
			items.remove(item);
		}
		pendingRemovals.clear();
		for (T item : pendingAdds) {
			items.add(item);
		}
		pendingAdds.clear();
	}

	public void draw(u batch) {
		for (T item : items) {
			drawItem(item, batch);
		}
	}
	
	/**
	 * Appends immediately. Calling this from updateItem during update can throw
	 * ConcurrentModificationException.
	 */
	public void add(T item) {
		items.add(item);
	}

	public abstract void updateItem(T item, float timeStep);

	public abstract void drawItem(T item, u batch);

	/**
	 * Clears layer.
	 */
	public void clear() {
		items.clear();
		pendingAdds.clear();
		pendingRemovals.clear();
	}

	/**
	 * Schedules actor to add on layer.
	 * @param item actor to add
	 */
	public void scheduleAdd(T item) {
		// Duplicates are checked only within the pending list, not against items, so scheduling an
		// item already in the layer adds a second copy.
		if(!pendingAdds.contains(item)) {
			pendingAdds.add(item);
		}
	}
	
	/**
	 * Returns number of items on layer.
	 * @return the number of items on layer
	 */
	public int size() {
		return items.size();
	}
	
	/**
	 * Schedules actor to remove from layer.
	 * @param item actor to remove
	 */
	public void scheduleRemove(T item) {		
		if(!pendingRemovals.contains(item)) {
			pendingRemovals.add(item);
		}
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}	
}
