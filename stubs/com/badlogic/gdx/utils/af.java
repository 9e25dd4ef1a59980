// Stand-in for libGDX's Json under its obfuscated name af, written from its callers: the file-based members,
// on top of the Json stand-in.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.Writer;

import com.badlogic.gdx.files.FileHandle;

public class af extends Json {
	public af() {
	}

	/** fromJson(type, file) */
	public <T> T a(Class<T> type, FileHandle file) {
		String text;
		try {
			text = file.q();
		} catch (RuntimeException e) {
			throw new bk("Error reading file: " + file, e);
		}
		return fromJson(type, text);
	}

	/** toJson(object, file) */
	public void a(Object object, FileHandle file) {
		try (Writer writer = file.b(false)) {
			gson.toJson(object, object == null ? Object.class : object.getClass(), writer);
		} catch (IOException | RuntimeException e) {
			throw new bk("Error writing file: " + file, e);
		}
	}
}
