// Stand-in for libGDX's g3d Model, written from its callers. It extends graphics.a.e_2 (the obfuscated name of the
// same class), which holds the members; Model is the type the asset manager loads, through this constructor.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.a.e_2;

public class Model extends e_2 {
	public Model(FileHandle file) {
		super(file);
	}
}
