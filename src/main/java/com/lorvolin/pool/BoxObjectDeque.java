/*
 * Holds PhysicsActor objects in a fixed-size circular array that can grow and shrink at both ends,
 * using the same head, tail and size layout as the other deques. addFirst, addLast and add store a
 * given actor at one end. reserveFirst, reserveLast, growFront and growBack instead extend the
 * live range over slots that already hold objects, so actors left in the array are reused in
 * place. removeFirst and removeLast shrink the range without clearing slots.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.h_2;
import com.lorvolin.objects.PhysicsActor;

public class BoxObjectDeque {
	private int head = 0;
	private int tail = 0;
	private int size = 0;
	private PhysicsActor[] items;
	private boolean debug = false;

	public BoxObjectDeque() {
		this(10);
	}

	public BoxObjectDeque(int initialCapacity) {
		items = new PhysicsActor[initialCapacity];
		debug = false;
	}

	private int physicalIndex(int index) {
		return (index + head) % items.length;
	}

	/**
	 * Checks indexes against the array capacity rather than size, so an index past the live range
	 * but inside the array passes.
	 */
	private void checkIndex(int index){
		if(index >= items.length || index < 0)
		throw new IndexOutOfBoundsException("Index : "+index+" ,Size: "
	            + size);
	}
	
	public PhysicsActor set(int index, PhysicsActor element) {
		checkIndex(index);
		PhysicsActor old = items[physicalIndex(index)];
		items[physicalIndex(index)] = element;
		return old;
	}
	
	/**
	 * Turns a wrapped range into a straight loop. When head >= tail and items are present, iter is
	 * raised by one capacity and each counter is reduced modulo capacity. With capacity 10, head 7
	 * and tail 2, i runs 7 to 11 and visits slots 7, 8, 9, 0 and 1. A full deque, with head equal
	 * to tail, visits every slot.
	 */
	public void update(final float delta){
		int i = head;
		int iter = tail;
		
		if((head >= tail) && (size() > 0)){
			iter += items.length;
		}
		
		while (i < iter) {
			int ix= i % items.length;

			items[ix].update(delta);
			i++;
		}	
	}
	
	// capacity is fixed; nothing is grown here
	public void ensureCapacity(int minCapacity) {
	}

	/**
	 * Walks the same range as update, but draws only actors whose isEnabled returns true.
	 */
	public void draw(u batch) {

		int i = head;
		int iter = tail;
		
		if((head >= tail) && (size() > 0)){
			iter += items.length;
		}
		
		while (i < iter) {
			int ix= i % items.length;
			if(items[ix].isEnabled()){
				items[ix].draw(batch);
			}
			i++;
		}
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public boolean contains(Object o) {
		return indexOf(o) >= 0;
	}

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

	/**
	 * Steps head back one slot, wrapping 0 to the last slot, and stores the item there. tail is
	 * left unchanged.
	 */
	public boolean addFirst(PhysicsActor e) {
		ensureCapacity(size + 1 + 1);
		head--;
		head += items.length;
		head %= items.length;
		items[head] = (PhysicsActor) e;
		size++;
		return true;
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

	public boolean addLast(PhysicsActor e) {
		ensureCapacity(size + 1 + 1);
		items[tail] = e;
		tail++;
		tail %= items.length;
		size++;
		return true;
	}

	public PhysicsActor get(int index) {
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

	public PhysicsActor getFirst() {
		return get(0);
	}

	/**
	 * The removed item is returned from try, and the finally clears its slot, shifts neighbours
	 * into the gap and moves head or tail, exactly as in the other deques.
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

	public boolean add(PhysicsActor e) {
		ensureCapacity(size + 1 + 1);
		items[tail] = (PhysicsActor) e;
		tail++;
		tail %= items.length;
		size++;
		return true;
	}

	public PhysicsActor getLast() {
		return get(size - 1);
	}
	
	/**
	 * Extends the range by one at the front and returns whatever object already sits in the new
	 * head slot. That is null if nothing was ever stored there.
	 */
	public PhysicsActor reserveFirst(){
		growFront();
		return items[head];
	}
	
	/**
	 * Grows at the back, then returns the last live item through get, which is the slot just
	 * before the new tail.
	 */
	public PhysicsActor reserveLast(){
		growBack();
		if(debug)h_2.a.a_("ITEX GetAfterTail","="+ size);
		return get(size-1);
	}
	
	/**
	 * Only head and size change. The contents of the slot are left as they are.
	 */
	public void growFront(){
		size++;
		head--;
		if (head < 0) {
			head = items.length - 1;
		}
	}
	
	public void growBack(){
		size++;
		tail++;
		tail %= items.length;
	}
	
	/**
	 * Steps tail back, wrapping -1 to the last slot. The slot keeps its reference.
	 */
	public void removeLast(){		
		size--;
		if(debug) h_2.a.a_("BoxObject removeIndexAtEnd","="+ size);
		tail--;
		
		if (tail < 0) {
			tail = items.length - 1;
		}
	}
	
	/**
	 * Advances head past the first item without clearing its slot, so a later growFront or
	 * reserveFirst exposes the same object again.
	 */
	public void removeFirst(){		
		size--;
		if(debug) h_2.a.a_("BoxObject removeIndexAtStart","="+ size);
		head++;
		head %= items.length;
		
	}
	
	/**
	 * Treats head equal to tail as a full pass and nulls every slot. With capacity 10, head 4 and
	 * tail 4, i runs 4 to 13.
	 */
	public void clear() {
		int iter = tail;
		
		if(head >= tail){
			iter += items.length;
		}
		int i = head;

		while (i < iter) {
			int o = i % items.length;
			items[o] = null;
			i++;
		}
		size = 0;
		tail = 0;
		head = 0;
	}

	public int capacity() {
		return items.length;
	}

	public int size() {
		return size;
	}
}
