/*
 * Drags the pointer over the normal-map demo and checks, after each frame, that the light's x and
 * y follow the pointer as fractions of the 480 × 800 screen, while its height stays unchanged.
 */
package com.lorvolin.gameplay;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;

import org.junit.After;
import org.junit.Test;

/** The normal-map demo's job, run from NormalMapRendererStart on the headless backend (480 x 800). */
public class NormalMapJobTest {
	StartInStep<NormalMapRendererStart> run;

	@After
	public void stop() throws Exception {
		if (run != null) {
			run.stop();
		}
	}

	@Test
	public void lightFollowsThePointer() {
		run = StartInStep.run(new NormalMapRendererStart());
		Vector3 light = NormalMapRenderer.LIGHT_START_POSITION;
		// Touch y runs down from the top: x 240 / 480 = 0.5, y (800 − 200) / 800 = 0.75; next, 120
		// / 480 = 0.25 and (800 − 600) / 800 = 0.25.
		run.input().touchDragged(240, 200, 0);
		run.frames(1);
		assertEquals("x across the screen", 0.5f, light.a, 0.0001f);
		assertEquals("y up from the bottom", 0.75f, light.b, 0.0001f);
		run.input().touchDragged(120, 600, 0);
		run.frames(1);
		assertEquals(0.25f, light.a, 0.0001f);
		assertEquals(0.25f, light.b, 0.0001f);
		assertEquals("the light's height stays", NormalMapRenderer.DEFAULT_LIGHT_Z, light.c, 0f);
	}
}
