// Stand-in for libGDX's SerializationException under its obfuscated name bk, written from its callers:
// what the Json stand-ins (Json, af) and XmlReader throw on input they can't read.
package com.badlogic.gdx.utils;

public class bk extends RuntimeException {
	public bk(String message) {
		super(message);
	}

	public bk(String message, Throwable cause) {
		super(message, cause);
	}
}
