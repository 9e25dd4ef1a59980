/*
 * Fixed-size circular deque of Element that GameObjectPool uses as its active list. head is the
 * slot of logical index 0, tail is the slot after the last item, and size is the live count.
 * physicalIndex maps logical indexes to slots. add returns false once the deque is full, and
 * removeAt and clear keep head, tail and size consistent.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Element;

public class GameObjectDeque {
	private int head = 0;
	private int tail = 0;
	private int size = 0;
	private Element[] items;

	public GameObjectDeque() {
		this(10);
	}

	public GameObjectDeque(int initialCapacity) {
		items = new Element[initialCapacity];
	}

	/**
	 * With capacity 5 and head 3, index 4 maps to slot 2.
	 */
	private int physicalIndex(int index) {
		return (index + head) % items.length;

	}

	private void checkIndex(int index){
		if(index >= size || index < 0)
		throw new IndexOutOfBoundsException("Index : "+index+" ,Size: "
	            + size);
	}
	
	public Object set(int index, Element element) {
		checkIndex(index);
		Element old = items[physicalIndex(index)];
		items[physicalIndex(index)] = element;
		return old;
	}
	
	/**
	 * n counts visited items while i walks slots from head and wraps to 0 after the last slot, so
	 * exactly size items are updated.
	 */
	public void update(final float delta){
		for (int n = 0, i = head; n < size; n++, i++, i %= items.length) {
			items[i].update(delta);
		}	
	}
	
	// capacity is fixed; nothing is grown here
	public void ensureCapacity(int minCapacity) {
	}

	public void draw(u batch) {

		for (int n = 0, i = head; n < size; n++, i++, i %= items.length) {
			items[i].draw(batch);
		}
	}

	public boolean isEmpty() {
		return size == 0;
	}

	/**
	 * When size equals capacity, nothing is written and false is returned, so tail never runs past
	 * head.
	 */
	public boolean add(Element e) {
		ensureCapacity(size + 1 + 1);

		if (size < items.length) {
			items[tail] = (Element) e;
			tail++;
			tail %= items.length;
			size++;
			return true;
		} else {
			return false;
		}
	}

	public boolean contains(Object o) {
		return indexOf(o) >= 0;
	}

	/**
	 * Copies in one piece when the live range does not wrap, and in two pieces otherwise. With
	 * capacity 5, head 3 and tail 1, slots 3 and 4 are copied first, then slot 0.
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

	public Element get(int index) {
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
	 * Takes a logical index. The value is captured in try before the finally clears the slot. A
	 * slot equal to tail only steps tail back. A slot above both head and tail shifts the block
	 * from head up by one and advances head. Any other slot shifts the items after it down by one
	 * and steps tail back.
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
	 * Nulls slots from head until i reaches tail, wrapping. When the deque is full, head equals
	 * tail and the loop does not run. The counters are reset to 0 either way.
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
