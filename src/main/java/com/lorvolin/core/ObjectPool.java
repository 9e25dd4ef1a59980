package com.lorvolin.core;

import com.lorvolin.api.Body2;
import com.badlogic.gdx.graphics.g2d.u;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Objects move between pooled, active, dead and queued. update is the only step that returns dead
 * items to the pool and activates queued ones.
 */
public class ObjectPool<T extends Body2> implements Iterable<T> {
	protected LinkedList<T> pooled = new LinkedList<T>();
	protected LinkedList<T> active = new LinkedList<T>();
	protected LinkedList<T> dead = new LinkedList<T>();
	protected LinkedList<T> queued = new LinkedList<T>();

	// outputs or allows access to active object by index.
	public T get(int i) {
		// LinkedList.get walks the list and throws IndexOutOfBoundsException for an index out of
		// range.
		return active.get(i);
	}	
	
	// Moves the last pooled object to the active list and returns it.
	// It returns null if no items in pool.
	public T take(boolean first) {
		try{
			// removeLast throws on an empty pool, which is turned into null below. The last pooled
			// item is reused first.
			final T item = pooled.removeLast();
			if(first) {
				active.addFirst(item);
			} else {
				active.addLast(item);
			}
			return item;
		} catch(NoSuchElementException nsee) {
			// null indicates that the caller must explicitly
			// take the responsibility for creating new object
			return null;
		}
	}
	
	/**
	 * The dead and queued lists are left untouched.
	 */
	public void clearPools() {
		pooled.clear();
		active.clear();
	}
	
	public void removeActive(T item) {
		active.remove(item);
	}

	public void update(float timeStep) {
		for (T item : active) {
			if(!isAlive(item)) {
				// An item passed to markDead that is also found not alive lands in dead twice, and
				// so is pooled twice.
				dead.add(item);
			} else {
			// entity must be alive as this point
				item.update(timeStep);
				onItemUpdated(item);
			}
		}
		// return objects collected as dead to the pool
		for (T item : dead) {
			pooled.add(item);
			// Items marked dead that were never active are still added to pooled.
			active.remove(item);
		}
		dead.clear();
		// Queued items are activated after dead ones are returned, so their first update happens
		// on the next call.
		activatePending();
	} 
	
	public boolean isAlive(T item) {
		return item.isAlive();
	}
	
	public void onItemUpdated(T item) {
		// override in subclass if different behavior is desired
		// after an item has been updated.
	}	
	
	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onReset() {}
	
	public void draw(u batch) {
		for (T item : active) {
			item.draw(batch);
		}
	}

	public void insertFirst(T item) {
		active.addFirst(item);
	}

	// moves all active objects back to the pool.
	public void reset() {
		// There is no duplicate check, so items already in pooled can be added again.
		for (T item : active) {
			pooled.add(item);
		}
		active.clear();
	}
	
	// always appends to the end of the active list.
	public void append(T item) {
		active.addLast(item);
	}

	public void activatePending() {
		for (T item : queued) {
			active.add(item);
		}
		queued.clear();
	}

	public void recycle(T item) {
		// Adds only to pooled and does not remove the item from active.
		pooled.add(item);
	}

	public int size() {
		return active.size();
	}

	public void queue(T item) {
		queued.add(item);
	}

	public int available() {
		return pooled.size();
	}

	public void markDead(T item) {
		dead.add(item);
	}

	@Override
	public Iterator<T> iterator() {
		return active.iterator();
	}
}
