// Stand-in for libGDX's Box2D BodyDef (obfuscated name a_2), written from its callers.
// World.a(a_2) hands it on to a jbox2d BodyDef.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.ad;

public class a_2 {
	/** type */
	public a a_4 = a.StaticBody;
	/** position, in metres */
	public final ad b = new ad();
	/** angle, in radians */
	public float c;

	/** BodyType (also reached as BodyDef.a) */
	public static enum a {
		StaticBody, KinematicBody, DynamicBody;

		org.jbox2d.dynamics.BodyType toJBox2D() {
			switch (this) {
			case KinematicBody:
				return org.jbox2d.dynamics.BodyType.KINEMATIC;
			case DynamicBody:
				return org.jbox2d.dynamics.BodyType.DYNAMIC;
			default:
				return org.jbox2d.dynamics.BodyType.STATIC;
			}
		}
	}
}
