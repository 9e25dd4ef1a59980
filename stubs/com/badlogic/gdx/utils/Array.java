// Stand-in for libGDX's Array (real name, real and obfuscated members; b_2, its obfuscated name, extends it),
// written from its callers. An ordered, resizable array; the field size holds the count.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public int size;
	private Object[] items;

	public Array() {
		items = new Object[16];
	}

	public Array(Array<? extends T> array) {
		items = Arrays.copyOf(array.items, Math.max(16, array.size));
		size = array.size;
	}

	/** add(T) */
	public void a(T value) {
		if (size == items.length)
			items = Arrays.copyOf(items, Math.max(8, size * 7 / 4 + 1));
		items[size++] = value;
	}

	/** get(int) */
	@SuppressWarnings("unchecked")
	public T a(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return (T) items[index];
	}

	/** contains(value, identity) */
	public boolean a(T value, boolean identity) {
		return b(value, identity) != -1;
	}

	/** indexOf(value, identity) */
	public int b(T value, boolean identity) {
		for (int i = 0; i < size; i++) {
			Object item = items[i];
			if (identity || value == null ? item == value : value.equals(item))
				return i;
		}
		return -1;
	}

	/** removeIndex(int) */
	@SuppressWarnings("unchecked")
	public T b(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		T value = (T) items[index];
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}

	/** insert(int, T) */
	public void b(int index, T value) {
		if (index > size)
			throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + size);
		if (size == items.length)
			items = Arrays.copyOf(items, Math.max(8, size * 7 / 4 + 1));
		System.arraycopy(items, index, items, index + 1, size - index);
		items[index] = value;
		size++;
	}

	/** removeValue(value, identity) */
	public boolean d(T value, boolean identity) {
		int index = b(value, identity);
		if (index == -1)
			return false;
		b(index);
		return true;
	}

	/** clear() */
	public void f() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	/** sort(): natural order of the elements, which must be Comparable */
	public void h() {
		Arrays.sort(items, 0, size);
	}

	/** first(): the first item; throws when empty */
	@SuppressWarnings("unchecked")
	public T c() {
		if (size == 0)
			throw new IllegalStateException("Array is empty.");
		return (T) items[0];
	}

	/** Array's iterator: an Iterator that is also Iterable (callers write for (T t : array.k())) */
	public interface ArrayIterator<T> extends Iterator<T>, Iterable<T> {
		@Override
		default Iterator<T> iterator() {
			return this;
		}
	}

	/** iterator() */
	public ArrayIterator<T> k() {
		return new ArrayIterator<T>() {
			int index;
			boolean removable;

			@Override
			public boolean hasNext() {
				return index < size;
			}

			@Override
			@SuppressWarnings("unchecked")
			public T next() {
				if (index >= size)
					throw new NoSuchElementException(String.valueOf(index));
				removable = true;
				return (T) items[index++];
			}

			@Override
			public void remove() {
				if (!removable)
					throw new IllegalStateException();
				removable = false;
				b(--index);
			}
		};
	}

	public void add(T value) {
		a(value);
	}

	public T get(int index) {
		return a(index);
	}

	public void clear() {
		f();
	}

	public boolean contains(T value, boolean identity) {
		return a(value, identity);
	}

	public T removeIndex(int index) {
		return b(index);
	}

	public boolean removeValue(T value, boolean identity) {
		return d(value, identity);
	}

	@Override
	public Iterator<T> iterator() {
		return k();
	}
}
