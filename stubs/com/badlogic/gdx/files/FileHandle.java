// Stand-in for libGDX's FileHandle (also under the obfuscated name d.a, which extends it), written from its callers.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.utils.x;

/**
 * A file by path. An internal file is looked up relative to the working directory first, then on the class path
 * (src/main/resources), and can't be written; any other file is a plain file under its root (null: the working
 * directory, or the path itself when absolute).
 */
public class FileHandle {
	protected final String path;
	protected final boolean internal;
	protected final File file;

	public FileHandle(String path, boolean internal, File root) {
		this.path = path.replace('\\', '/');
		this.internal = internal;
		File f = new File(this.path);
		this.file = root == null || f.isAbsolute() ? f : new File(root, this.path);
	}

	public String path() {
		return path;
	}

	public String name() {
		return file.getName();
	}

	/** The plain file behind this handle (for an internal file found on the class path: its file there, if any). */
	public File file() {
		URL url = resource();
		if (url != null && "file".equals(url.getProtocol())) {
			try {
				return new File(url.toURI());
			} catch (Exception e) {
				return file;
			}
		}
		return file;
	}

	private URL resource() {
		if (!internal || file.exists()) {
			return null;
		}
		String name = path.startsWith("/") ? path.substring(1) : path;
		return FileHandle.class.getClassLoader().getResource(name);
	}

	public InputStream read() {
		try {
			URL url = resource();
			if (url != null) {
				return url.openStream();
			}
			if (!file.isFile()) {
				throw new x("File not found: " + path);
			}
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new x("Error reading file: " + path, e);
		}
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new x("Error reading file: " + path, e);
		}
	}

	/** exists() */
	public boolean e() {
		return resource() != null || file.exists();
	}

	/** readString() */
	public String q() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	/** writer(append) */
	public Writer b(boolean append) {
		if (internal) {
			throw new x("Cannot write to an internal file: " + path);
		}
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			return new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new x("Error writing file: " + path, e);
		}
	}

	/** writeString(string, append) */
	public void a(String string, boolean append) {
		try (Writer writer = b(append)) {
			writer.write(string);
		} catch (IOException e) {
			throw new x("Error writing file: " + path, e);
		}
	}

	/** length() */
	public long f() {
		URL url = resource();
		if (url != null) {
			return file().isFile() ? file().length() : readBytes().length;
		}
		return file.length();
	}

	@Override
	public String toString() {
		return path;
	}
}
