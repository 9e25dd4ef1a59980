// Stand-in for libGDX's GdxRuntimeException under its obfuscated name x, written from its callers.
package com.badlogic.gdx.utils;

public class x extends RuntimeException {
	public x(String message) {
		super(message);
	}

	public x(String message, Throwable cause) {
		super(message, cause);
	}
}
