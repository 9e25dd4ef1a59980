// Stand-in for libGDX's TextureAtlas (real name), written from its callers. It extends w (the obfuscated name),
// which reads the atlas file and finds regions.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends w {
	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		super(packFile, imagesDir);
	}

	public TextureAtlas(FileHandle packFile) {
		super(packFile);
	}
}
