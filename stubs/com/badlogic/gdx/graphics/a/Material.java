// Stand-in for libGDX's g3d Material, written from its callers (the code reaches it only through ModelInstance's
// materials, never by name). A data holder: the attributes set on it (nothing reads them back).
package com.badlogic.gdx.graphics.a;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.a.a.b;

public class Material {
	private final List<b> attributes = new ArrayList<b>();

	Material() {
	}

	/** A copy holding the same attributes (ModelInstance copies its model's materials). */
	Material(Material other) {
		attributes.addAll(other.attributes);
	}

	/** set(Attribute) */
	public void a(b attribute) {
		attributes.add(attribute);
	}
}
