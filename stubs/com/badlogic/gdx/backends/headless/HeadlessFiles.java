// Stand-in for libGDX's Files of a backend, written for the stand-in's backends: internal files from the class path
// (else the working directory), local files under a root directory (null: the working directory), absolute as given.
package com.badlogic.gdx.backends.headless;

import java.io.File;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.d.a;

public class HeadlessFiles implements Files {
	private final File localRoot;

	public HeadlessFiles(File localRoot) {
		this.localRoot = localRoot;
	}

	@Override
	public a b(String path) {
		return internal(path);
	}

	@Override
	public a d(String path) {
		return new a(path, false, null);
	}

	@Override
	public a e(String path) {
		return new a(path, false, localRoot);
	}

	@Override
	public a internal(String path) {
		return new a(path, true, null);
	}
}
