// Stand-in for libGDX's MathUtils under its obfuscated name s, written from its callers: every member is
// inherited from the MathUtils stand-in.
package com.badlogic.gdx.math;

public final class s extends MathUtils {
	private s() {
	}
}
