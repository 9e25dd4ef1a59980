// Stand-in for libGDX's Box2D Filter (obfuscated name g), written from its callers.
package com.badlogic.gdx.physics.box2d;

public class g {
	/** maskBits */
	public short a = -1;
	/** categoryBits */
	public short b = 1;
	/** groupIndex */
	public short c = 0;

	org.jbox2d.dynamics.Filter toJBox2D() {
		org.jbox2d.dynamics.Filter filter = new org.jbox2d.dynamics.Filter();
		filter.categoryBits = b & 0xFFFF;
		filter.maskBits = a & 0xFFFF;
		filter.groupIndex = c;
		return filter;
	}
}
