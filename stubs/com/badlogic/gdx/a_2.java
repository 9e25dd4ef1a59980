// Stand-in for libGDX's Application under its obfuscated name a (the backends' object serves both names), written from its callers.
package com.badlogic.gdx;

public interface a_2 extends Application {
	/** getPreferences(name) */
	q a_(String name);
}
