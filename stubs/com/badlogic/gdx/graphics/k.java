// Stand-in for libGDX's Mesh (obfuscated name k), written from its callers. It extends the real-named Mesh, which
// holds the data and all members.
package com.badlogic.gdx.graphics;

public class k extends Mesh {
	public k(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
		super(isStatic, maxVertices, maxIndices, attributes);
	}
}
