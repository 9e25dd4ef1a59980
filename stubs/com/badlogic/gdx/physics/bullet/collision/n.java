// Stand-in for libGDX's Bullet ContactListener (obfuscated name n), written from its callers. As in libGDX, a
// listener is in force from its construction on (the last one made); the dispatcher reports to it after each
// step of a dynamics world: a(...) when a manifold gets its first contact point, c(...) when it loses its last
// one or goes away. No callback filter is set anywhere, so both match flags are true.
package com.badlogic.gdx.physics.bullet.collision;

public class n {
	static n current;

	public n() {
		current = this;
	}

	/** onContactStarted(manifold, match0, match1) */
	public void a(hx manifold, boolean match0, boolean match1) {
	}

	/** onContactEnded(userValue0, match0, userValue1, match1) */
	public void c(int userValue0, boolean match0, int userValue1, boolean match1) {
	}
}
