// Stand-in for libGDX's g3d Environment, written from its callers. The obfuscated name graphics.a.c_2 extends it
// (values flow only from c_2 into Environment). A data holder: its attributes and lights; nothing reads them back.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.a.a.b;
import com.badlogic.gdx.graphics.a.c.c;

public class Environment {
	private final List<b> attributes = new ArrayList<b>();
	private final List<c> lights = new ArrayList<c>();

	/** set(Attribute) */
	public void a(b attribute) {
		attributes.add(attribute);
	}

	/** add(BaseLight) */
	public void a(c light) {
		lights.add(light);
	}
}
