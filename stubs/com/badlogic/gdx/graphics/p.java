// Stand-in for libGDX's Texture (obfuscated name p), written from its callers. The real-named Texture extends it.
// A texture knows its size (read from the image file with javax.imageio); binding and filtering draw nothing.
package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.x;

public class p {
	/** TextureFilter under its obfuscated name; a value of it is a Texture.TextureFilter too. */
	public static class a extends Texture.TextureFilter {
		public static final a Nearest = new a("Nearest");
		public static final a Linear = new a("Linear");

		a(String name) {
			super(name);
		}
	}

	/** TextureWrap under its obfuscated name; the real-named Texture.TextureWrap extends it. */
	public static class b {
		public static final b ClampToEdge = new b("ClampToEdge");
		public static final b Repeat = new b("Repeat");

		private final String name;

		b(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private final int width;
	private final int height;

	public p(FileHandle file) {
		int[] size = readImageSize(file);
		width = size[0];
		height = size[1];
	}

	/** A texture of a known size whose image is not read (a page of an atlas gives its size). */
	public p(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** bind(unit) */
	public void a(int unit) {
	}

	/** bind() */
	public void j() {
	}

	/** setWrap(u, v) */
	public void b(b uWrap, b vWrap) {
	}

	/** setFilter(min, mag) */
	public void b(Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
	}

	/** dispose() */
	public void h() {
	}

	/** Width and height of the image in the file, read with javax.imageio. */
	static int[] readImageSize(FileHandle file) {
		try (InputStream in = file.read(); ImageInputStream stream = ImageIO.createImageInputStream(in)) {
			Iterator<ImageReader> readers = stream == null ? null : ImageIO.getImageReaders(stream);
			if (readers == null || !readers.hasNext()) {
				return readTgaSize(file);
			}
			ImageReader reader = readers.next();
			try {
				reader.setInput(stream);
				return new int[] { reader.getWidth(0), reader.getHeight(0) };
			} finally {
				reader.dispose();
			}
		} catch (IOException e) {
			throw new x("Couldn't load file: " + file.path(), e);
		}
	}

	/** The JDK reads no TGA: its size is in the header (bytes 12-15, little-endian). */
	private static int[] readTgaSize(FileHandle file) {
		if (!file.path().toLowerCase().endsWith(".tga")) {
			throw new x("Couldn't load file: " + file.path());
		}
		byte[] h = file.readBytes();
		return new int[] { (h[12] & 0xff) | (h[13] & 0xff) << 8, (h[14] & 0xff) | (h[15] & 0xff) << 8 };
	}
}
