// Stand-in for libGDX's Application (obfuscated members; a_2 is the same interface under its obfuscated name), written from its callers.
package com.badlogic.gdx;

public interface Application {
	/** log(tag, message) */
	void a_(String tag, String message);

	void log(String tag, String message);

	/** exit() */
	void T_();
}
