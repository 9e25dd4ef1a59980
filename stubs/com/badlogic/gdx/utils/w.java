// Stand-in for libGDX's GdxNativesLoader under its obfuscated name w, written from its callers.
// There are no natives to load: the stand-ins are plain Java.
package com.badlogic.gdx.utils;

public final class w {
	private w() {
	}

	/** load() */
	public static void a() {
	}
}
