// Stand-in for libGDX's Box2D Manifold, written from its callers (only a parameter type of preSolve).
package com.badlogic.gdx.physics.box2d;

public class Manifold {
	Manifold() {
	}
}
