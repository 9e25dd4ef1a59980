// Stand-in for libGDX's HttpStatus (obfuscated name g.e), written from its callers.
package com.badlogic.gdx.g;

public class e {
	final int statusCode;

	public e(int statusCode) {
		this.statusCode = statusCode;
	}
}
