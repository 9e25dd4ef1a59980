// Stand-in for libGDX's Preferences of a backend, written for the stand-in's backends: one properties file per name,
// read when opened and written by flush().
package com.badlogic.gdx.backends.headless;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.badlogic.gdx.q;
import com.badlogic.gdx.utils.x;

public class HeadlessPreferences implements q {
	private final Properties properties = new Properties();
	private final File file;

	public HeadlessPreferences(File file) {
		this.file = file;
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				// Loads the plain properties format, where libGDX's preferences load XML and
				// print, rather than throw, a read failure.
				properties.load(in);
			} catch (IOException e) {
				throw new x("Error reading preferences: " + file, e);
			}
		}
	}

	@Override
	public q a(String key, boolean value) {
		properties.setProperty(key, Boolean.toString(value));
		return this;
	}

	@Override
	public q a(String key, float value) {
		properties.setProperty(key, Float.toString(value));
		return this;
	}

	@Override
	public q a(String key, int value) {
		properties.setProperty(key, Integer.toString(value));
		return this;
	}

	@Override
	public q a(String key, String value) {
		properties.setProperty(key, value);
		return this;
	}

	@Override
	public boolean b(String key, boolean defValue) {
		String value = properties.getProperty(key);
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	@Override
	public float b(String key, float defValue) {
		String value = properties.getProperty(key);
		try {
			return value == null ? defValue : Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	@Override
	public int b(String key, int defValue) {
		String value = properties.getProperty(key);
		try {
			return value == null ? defValue : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	@Override
	public String b(String key, String defValue) {
		return properties.getProperty(key, defValue);
	}

	@Override
	public void c() {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			// Writes the plain properties format, where libGDX's preferences write XML, so their
			// files don't load here.
			properties.store(out, null);
		} catch (IOException e) {
			throw new x("Error writing preferences: " + file, e);
		}
	}
}
