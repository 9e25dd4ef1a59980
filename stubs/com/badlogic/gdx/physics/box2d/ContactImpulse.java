// Stand-in for libGDX's Box2D ContactImpulse, written from its callers (only a parameter type of postSolve).
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	ContactImpulse() {
	}
}
