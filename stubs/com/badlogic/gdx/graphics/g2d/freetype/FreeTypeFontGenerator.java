// Stand-in for libGDX's FreeTypeFontGenerator, written from its callers: a TrueType file, and the parameters a font
// is generated with (the code reaches FreeTypeFontParameter only through the loaders' parameters).
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class FreeTypeFontGenerator {
	/** FreeTypeFontParameter */
	public static class FreeTypeFontParameter {
		/** size in pixels */
		public int a_4 = 16;
		/** kerning */
		public boolean u = true;
		/** genMipMaps */
		public boolean x;
		/** minFilter */
		public Texture.TextureFilter y;
		/** magFilter */
		public Texture.TextureFilter z;
	}

	final FileHandle file;

	public FreeTypeFontGenerator(FileHandle fontFile) {
		this.file = fontFile;
	}
}
