// Stand-in for libGDX's ObjectMap under its obfuscated name as, written from its callers.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class as<K, V> {
	private final HashMap<K, V> map = new HashMap<K, V>();

	public as() {
	}

	/** put(key, value): the old value, or null */
	public V a(K key, V value) {
		return map.put(key, value);
	}

	/** get(key): the value, or null */
	public V c(K key) {
		return map.get(key);
	}

	/** remove(key): the removed value, or null */
	public V d(K key) {
		return map.remove(key);
	}
}
