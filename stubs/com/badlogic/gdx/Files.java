// Stand-in for libGDX's Files (obfuscated members), written from its callers. Handles are d.a, so they fit FileHandle too.
package com.badlogic.gdx;

import com.badlogic.gdx.d.a;

public interface Files {
	/** internal(path) */
	a b(String path);

	/** absolute(path) */
	a d(String path);

	/** local(path) */
	a e(String path);

	a internal(String path);
}
