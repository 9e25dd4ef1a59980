// Stand-in for libGDX's g3d NodePart, written from its callers (reached only through Node's parts, never by name).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.a.e.b;

public class NodePart {
	/** meshPart */
	public b a;
	final Material material;

	NodePart(b meshPart, Material material) {
		this.a = meshPart;
		this.material = material;
	}
}
