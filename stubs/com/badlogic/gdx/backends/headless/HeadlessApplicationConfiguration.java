// Stand-in for libGDX's HeadlessApplicationConfiguration, written for the stand-in's desktop backend (plus the
// screen size that its Graphics reports, since nothing is drawn).
package com.badlogic.gdx.backends.headless;

public class HeadlessApplicationConfiguration {
	/** Frames per second of the render loop. */
	public int updatesPerSecond = 60;
	/** Directory of the preferences files: relative to the user's home unless absolute. */
	public String preferencesDirectory = ".prefs/";
	public int width = 480;
	public int height = 800;
}
