// Stand-in for libGDX's Gdx (real and obfuscated field names; h_2 is the same under its obfuscated name), written from its callers.
// A backend sets every field; each pair of names holds the same object.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL20 gl;

	/** app */
	public static Application a;
	/** graphics */
	public static Graphics b;
	/** input */
	public static Input d;
	/** files */
	public static Files e;
	/** gl */
	public static GL20 g;
	/** gl20 */
	public static GL20 h;
}
