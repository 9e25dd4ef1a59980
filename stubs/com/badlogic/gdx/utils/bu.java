// Stand-in for libGDX's TimeUtils under its obfuscated name bu, written from its callers.
package com.badlogic.gdx.utils;

public final class bu {
	private bu() {
	}

	/** millis(): the current time in milliseconds */
	public static long b() {
		return System.currentTimeMillis();
	}
}
