package com.lorvolin.core;

import com.lorvolin.api.Sizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list that collects the items within the window starting from
 * where the cursor is (not the list start) and spanning some given width.
 */
public class WindowedList<T extends Sizer> implements Iterable<T> {
	List<T> items = new ArrayList<T>();
	List<T> window = new ArrayList<T>();
	int cursor;
	int count;

	/**
	 * Collects items in the window.
	 * @param firstWidth the width of the first collections e.g. to not lead with a big gap 
	 * @param width width of area in which objects are to be included to traverse in the next step
	 * @return the items within the window
	 */
	public List<T> collectWindow(float firstWidth, float width) {
		// The same window list is cleared and refilled on each call, so callers must copy it to
		// keep a result.
		window.clear();
		count = items.size();
		// With no items, or a cursor at or past the end, an empty window is returned.
		if(count > 0 && cursor < count){
			// if no positive first width was given, use the width of the item at the cursor
			firstWidth = firstWidth <= 0 ? items.get(cursor).getWidth() : firstWidth;
			float limit = firstWidth + width;
			// Collection stops at the first item whose width minus half its depth reaches the
			// limit; later items are not examined. For example, with limit 15, width 16 and depth
			// 4 gives 14 and is included. The cursor ends just after the last item added.
			for (int i = cursor; i < count && items.get(i).getWidth()-items.get(i).getDepth()/2 < limit; i++) {
				window.add(items.get(i));
				cursor = i + 1;
			}
		}
		return window;
	}

	/**
	 * Reset the iterator position or cursor.
	 */
	public void resetCursor() {
		cursor = 0;
	}

	/**
	 * Removes entity from list.
	 * @param entity entity to remove
	 */
	public void remove(T entity) {
		// The cursor is not adjusted. Removing an item before the cursor shifts which item it
		// points at.
		items.remove(entity);
	}
	
	/**
	 * Returns the cursor position.
	 * @return cursor position
	 */
	public int getCursor() {
		return cursor;
	}

	/**
	 * Adds an item to the list.
	 * @param item item to add
	 */
	public void add(T item) {
		items.add(item);
	}

	/**
	 * Clears items in lists.
	 */
	public void clear() {
		items.clear();
		window.clear();
		resetCursor();
	}

	/**
	 * Indicates if any more items can be traversed.
	 * @return true if can traverse more items
	 */
	public boolean hasMore() {
		// count is refreshed only by collectWindow and getItems, so this can lag after add or
		// remove.
		return cursor < count;
	}

	/**
	 * @return the list
	 */
	public List<T> getItems() {
		// Moving the cursor to the end makes hasMore false until resetCursor.
		count = items.size();
		cursor = count; // send to end of items stored so far
		return items;
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
