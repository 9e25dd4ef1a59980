/*
 * Keeps Builder objects in a fixed-size circular array. head is the slot of logical index 0, tail
 * is the slot after the last item, and size counts live items. physicalIndex maps logical indexes
 * to slots, so get, set, indexOf and the update and draw passes all walk items in insertion order
 * starting at head. add writes at tail and wraps it to 0 after the last slot, while removeAt and
 * clear move head and tail to keep all three values consistent.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Builder;

public class ActorDeque {
	private int head = 0;
	private int tail = 0;
	private int size = 0;
	private Builder[] items;

	public ActorDeque() {
		this(10);
	}

	public ActorDeque(int initialCapacity) {
		items = new Builder[initialCapacity];
	}

	/**
	 * Wraps modulo capacity: with capacity 10 and head 8, index 3 maps to slot 1.
	 */
	private int physicalIndex(int index) {
		return (index + head) % items.length;
	}
	
	private void checkIndex(int index){
		if(index >= size || index < 0)
			throw new IndexOutOfBoundsException("Index : "+index+" ,Size: "
	            + size);
	}

	public Object set(int index, Builder element) {
		checkIndex(index);
		Builder old = items[physicalIndex(index)];
		items[physicalIndex(index)] = element;
		return old;
	}

	/**
	 * Every slot in the live range is dereferenced, so none of them may hold null.
	 */
	public void update(final float delta){
		for (int i = 0; i < size; i++) {
			items[physicalIndex(i)].update(delta);
		}	
	}

	// capacity is fixed; nothing is grown here
	public void ensureCapacity(int minCapacity) {
	}

	public void draw(u batch) {
		for (int i = 0; i < size; i++) {
			items[physicalIndex(i)].draw(batch);
		}
	}

	public boolean isEmpty() {
		return size == 0;
	}

	/**
	 * Callers must keep size below capacity. tail wraps to 0 after the last slot.
	 */
	public boolean add(Builder e) {
		ensureCapacity(size + 1 + 1);
		items[tail] = (Builder) e;
		tail++;
		tail %= items.length;
		size++;
		return true;
	}

	public boolean contains(Object o) {
		return indexOf(o) >= 0;
	}

	/**
	 * Copies live items in order into a, allocating an array of a's component type when a is too
	 * short. A wrapped range is copied in two pieces: head to the end, then 0 to tail. If a has
	 * room, a null is written just after the last item.
	 */
	public Object[] toArray(Object[] a) {
		if (a.length < size)
			a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass()
					.getComponentType(), size);

		if (head < tail || size == 0) {
			System.arraycopy(items, head, a, 0, tail - head);

		} else {
			System.arraycopy(items, head, a, 0, items.length - head);
			System.arraycopy(items, 0, a, (items.length - head), tail);

		}
		if (a.length > size)
			a[size] = null;
		return a;
	}

	public int indexOf(Object o) {
		int i = 0;
		if (o == null) {
			for (i = 0; i < size; i++)
				if (items[physicalIndex(i)] == null)
					return i;
		} else {
			for (i = 0; i < size; i++)
				if (o.equals(items[physicalIndex(i)]))
					return i;
		}
		return -1;
	}

	public Builder get(int index) {
		checkIndex(index);
		return items[physicalIndex(index)];
	}

	public Object[] toArray() {
		return toArray(new Object[size]);
	}
	
	public int lastIndexOf(Object o) {
		int i;
		if (o == null) {
			for (i = size - 1; i >= 0; i--)
				if (items[physicalIndex(i)] == null)
					return i;
		} else {
			for (i = size - 1; i >= 0; i--)
				if (o.equals(items[physicalIndex(i)]))
					return i;
		}
		return -1;
	}

	/**
	 * The slot is read inside try, and the finally then clears it and closes the gap, so the
	 * caller still receives the removed item. Removing at head only advances head. Otherwise the
	 * items on one side of the gap shift by one, head or tail moves to match, and size drops by
	 * one.
	 */
	public Object removeAt(int index) {
		checkIndex(index);
		int ix = physicalIndex(index);
		try {
			return items[ix];
		} finally {
			items[ix] = null;
			// adjust anything after iter target
			if (ix != head) {
				if (ix == tail) {
					tail--;
					tail += items.length;
					tail %= items.length;
				} else if (ix > head && ix > tail) {
					System.arraycopy(items, head, items, head + 1, ix - head);
					head++;
					head %= items.length;
				} else {
					System.arraycopy(items, ix + 1, items, ix, tail - ix - 1);
					tail--;
					tail += items.length;
					tail %= items.length;
				}
			} else {
				head++;
				head %= items.length;
			}
			size--;
		}
	}

	/**
	 * Nulls the slots from head up to tail, wrapping, then resets all three counters to 0.
	 */
	public void clear() {
		int i = head;
		while (i != tail) {
			int o = i % items.length;
			items[o] = null;
			i++;
			i %= items.length;
		}
		size = 0;
		tail = 0;
		head = 0;
	}

	public int size() {
		return size;
	}
}
