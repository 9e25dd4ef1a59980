/*
 * Builds two fixed groups of light entries once, in the constructor: three entries for the normal
 * look and two for the selected look. Each getter returns its stored instance, not a copy.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.a.b;
import com.badlogic.gdx.graphics.a.c_2;

public class LightingPresets {

	c_2 normalLights = new c_2();
	c_2 selectedLights;

	public LightingPresets() {
		normalLights.a(new b(b.m, 0.6f, 0.6f, 0.6f, 1f));
		normalLights.a(new com.badlogic.gdx.graphics.a.c.c().a(0.7f, 0.7f, 0.7f, -1f, -1f, 0f));
		normalLights.a(new b(b.o, 0.5f, 0.5f, 0.5f, 1f));
		// yellow
		selectedLights = new c_2();
		selectedLights.a(new b(b.m, 1f, 1f, 0f, 1f));
		selectedLights.a(new b(b.o, 0.5f,
				0.5f, 0.5f, 1f));
	}

	public c_2 getSelectedLights() {
		return selectedLights;
	}

	public c_2 getNormalLights() {
		return normalLights;
	}
}
