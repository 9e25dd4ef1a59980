// Stand-in for libGDX's Pixmap, written from its callers: the pixel formats, and a pixmap made from an image file
// (its size read with javax.imageio).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Pixmap {
	public enum Format {
		Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888
	}

	private final int width;
	private final int height;

	public Pixmap(FileHandle file) {
		int[] size = p.readImageSize(file);
		width = size[0];
		height = size[1];
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
