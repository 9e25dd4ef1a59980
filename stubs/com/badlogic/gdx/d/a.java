// Stand-in for libGDX's FileHandle under its obfuscated name d.a, written from its callers: the same handle as
// files.FileHandle (Files hands out these, so a result fits a variable of either name).
package com.badlogic.gdx.d;

import java.io.File;

import com.badlogic.gdx.files.FileHandle;

public class a extends FileHandle {
	public a(String path, boolean internal, File root) {
		super(path, internal, root);
	}
}
