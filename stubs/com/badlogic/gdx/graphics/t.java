// Stand-in for libGDX's VertexAttribute (obfuscated name t), written from its callers.
// It extends the real-named VertexAttribute; its static factories (b() Position, a(unit) TexCoords) are inherited.
package com.badlogic.gdx.graphics;

public class t extends VertexAttribute {
	public t(int usage, int numComponents, String alias) {
		super(usage, numComponents, alias);
	}
}
