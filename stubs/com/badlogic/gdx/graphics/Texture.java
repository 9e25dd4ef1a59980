// Stand-in for libGDX's Texture (real name), written from its callers. It extends p (the obfuscated name).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture extends p {
	/** Texture.TextureFilter; the obfuscated p.a extends it. */
	public static class TextureFilter {
		public static final TextureFilter Linear = new TextureFilter("Linear");

		private final String name;

		TextureFilter(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** Texture.TextureWrap; it extends the obfuscated p.b. */
	public static class TextureWrap extends p.b {
		public static final TextureWrap Repeat = new TextureWrap("Repeat");

		TextureWrap(String name) {
			super(name);
		}
	}

	public Texture(FileHandle file) {
		super(file);
	}

	public void setWrap(p.b uWrap, p.b vWrap) {
		b(uWrap, vWrap);
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		b(minFilter, magFilter);
	}
}
