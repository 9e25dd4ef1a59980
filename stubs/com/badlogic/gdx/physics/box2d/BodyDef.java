// Stand-in for libGDX's Box2D BodyDef under its real name, written from its callers. The code names it only to
// reach the body-type enum: BodyDef extends a_2, so BodyDef.a is the same enum as a_2.a.
package com.badlogic.gdx.physics.box2d;

public class BodyDef extends a_2 {
}
