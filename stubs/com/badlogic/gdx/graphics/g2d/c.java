// Stand-in for libGDX's BitmapFont (obfuscated name c), written from its callers: the font type the crossword's
// asset manager loads from a TrueType file (through freetype.d). It measures like the real-named BitmapFont.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class c extends BitmapFont {
	public c(FileHandle trueTypeFile, int size) {
		super(trueTypeFile, size);
	}
}
