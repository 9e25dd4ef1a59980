// Stand-in for libGDX's Pool (real name, obfuscated members), written from its callers.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class Pool<T> {
	private final ArrayList<T> freeObjects = new ArrayList<T>();

	public Pool() {
	}

	/** newObject() */
	protected abstract T b();

	/** obtain(): a freed object if there is one, else a new one */
	public T d() {
		return freeObjects.isEmpty() ? b() : freeObjects.remove(freeObjects.size() - 1);
	}

	/** free(object): keeps it for a later obtain */
	public void a(T object) {
		if (object == null)
			throw new IllegalArgumentException("object cannot be null.");
		freeObjects.add(object);
	}

	/** freeAll(objects) */
	public void a(Array<T> objects) {
		for (int i = 0; i < objects.size; i++) {
			T object = objects.a(i);
			if (object != null)
				freeObjects.add(object);
		}
	}
}
