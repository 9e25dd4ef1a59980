// Stand-in for libGDX's Align, written from its callers.
package com.badlogic.gdx.utils;

public class Align {
	public static final int center = 1;
}
