// Stand-in for libGDX's VertexAttribute, written from its callers.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
	/** Usage ids as libGDX numbers them. */
	static final int POSITION = 1, COLOR_UNPACKED = 2, COLOR_PACKED = 4, NORMAL = 8, TEXTURE_COORDINATES = 16;

	final int usage;
	final int numComponents;
	final String alias;

	public VertexAttribute(int usage, int numComponents, String alias) {
		this.usage = usage;
		this.numComponents = numComponents;
		this.alias = alias;
	}

	/** Size in bytes: a packed colour is four bytes, every other attribute four bytes a component. */
	int sizeInBytes() {
		return usage == COLOR_PACKED ? 4 : numComponents * 4;
	}

	/** Position() */
	public static VertexAttribute b() {
		return new VertexAttribute(POSITION, 3, "a_position");
	}

	/** TexCoords(unit) */
	public static VertexAttribute a(int unit) {
		return new VertexAttribute(TEXTURE_COORDINATES, 2, "a_texCoord" + unit);
	}

	/** Normal() */
	public static VertexAttribute c() {
		return new VertexAttribute(NORMAL, 3, "a_normal");
	}

	/** ColorUnpacked() */
	public static VertexAttribute e() {
		return new VertexAttribute(COLOR_UNPACKED, 4, "a_color");
	}
}
