// Stand-in for libGDX's Gdx under its obfuscated name h, written from its callers. A backend sets the same objects as in Gdx.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class h_2 {
	/** app */
	public static a_2 a;
	/** graphics */
	public static Graphics b;
	/** input */
	public static Input d;
	/** files */
	public static Files e;
	/** gl */
	public static GL20 g;
}
