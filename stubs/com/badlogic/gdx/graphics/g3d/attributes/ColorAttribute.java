// Stand-in for libGDX's g3d ColorAttribute, written from its callers. It extends graphics.a.a.b (the obfuscated
// name of the same class), which holds the data and the type constants.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.a.a.b;

public class ColorAttribute extends b {
	public ColorAttribute(long type, float r, float g, float b, float a) {
		super(type, r, g, b, a);
	}
}
