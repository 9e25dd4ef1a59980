// Stand-in for libGDX's g3d ModelInstance, written from its callers. It extends graphics.a.h_2 (the obfuscated name
// of the same class), which holds the members.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.h_2;

public class ModelInstance extends h_2 {
	public ModelInstance(e_2 model) {
		super(model);
	}
}
