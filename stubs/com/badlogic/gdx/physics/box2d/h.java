// Stand-in for libGDX's Box2D FixtureDef (obfuscated name h), written from its callers.
package com.badlogic.gdx.physics.box2d;

public class h {
	/** shape */
	public Shape a;
	/** restitution */
	public float b = 0.0f;
	/** friction */
	public float c = 0.2f;
	/** density */
	public float d = 0.0f;
	/** filter */
	public final g f = new g();
}
