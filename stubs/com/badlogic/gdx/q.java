// Stand-in for libGDX's Preferences (obfuscated name q and members), written from its callers.
package com.badlogic.gdx;

public interface q {
	/** putBoolean */
	q a(String key, boolean value);

	/** putFloat */
	q a(String key, float value);

	/** putInteger */
	q a(String key, int value);

	/** putString */
	q a(String key, String value);

	/** getBoolean(key, default) */
	boolean b(String key, boolean defValue);

	/** getFloat(key, default) */
	float b(String key, float defValue);

	/** getInteger(key, default) */
	int b(String key, int defValue);

	/** getString(key, default) */
	String b(String key, String defValue);

	/** flush() */
	void c();
}
