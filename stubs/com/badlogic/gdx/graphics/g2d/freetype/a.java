// Stand-in for libGDX's FreeTypeFontGenerator (obfuscated name a), written from its callers: the type the
// crossword's asset manager registers freetype.b for.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;

public class a {
	final FileHandle file;

	public a(FileHandle fontFile) {
		this.file = fontFile;
	}
}
