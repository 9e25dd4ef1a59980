// Stand-in for libGDX's Array under its obfuscated name b (the decompiler's b_2), written from its callers.
// b_2 extends Array so that a b_2 goes wherever an Array is declared; all members are inherited.
package com.badlogic.gdx.utils;

public class b_2<T> extends Array<T> {
	public b_2() {
	}
}
