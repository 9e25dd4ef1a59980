/*
 * Runs TransformControllerStart in step through StartInStep and places, turns and deletes objects
 * with keys. Objects are found by where the editor shows them: objectAt scans the controller's
 * objects for one within 0.001. S writes map 1's objects to the prefix's 1_it file, and a second
 * start on the same prefix must read them back, deletions, kinds and turns included. The second
 * test deletes until nothing is left and then presses TAB.
 */
package com.lorvolin.gameplay;

import static com.lorvolin.physics.KeyMap.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.y;
import com.lorvolin.physics.RenderSnapshot;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** The 3D placement editor's job, run from TransformControllerStart on the headless backend. */
public class TransformControllerJobTest {
	StartInStep<TransformControllerStart> run;

	@After
	public void stop() throws Exception {
		if (run != null) {
			run.stop();
		}
	}

	/** The object the editor shows at (x, y, z), or null. */
	RenderSnapshot objectAt(float x, float y, float z) {
		for (RenderSnapshot object : run.start.controller.objects) {
			Vector3 at = object.instance.f.f(new Vector3());
			// The summed difference over the three axes must be under 0.001, tight enough that
			// only a placement that reads back exactly matches.
			if (Math.abs(at.a - x) + Math.abs(at.b - y) + Math.abs(at.c - z) < 0.001f) {
				return object;
			}
		}
		return null;
	}

	@Test
	public void keysPlaceAndDeleteModelsThatAreSavedAndReadBack() throws Exception {
		File dir = Files.createTempDirectory("objects").toFile();
		String prefix = dir.getAbsolutePath() + File.separator;
		run = StartInStep.run(new TransformControllerStart(prefix));
		int before = run.start.controller.objects.size;
		assertNotNull("map 1 has an obstacle of kind 21 at (1, 2.2, -61)", objectAt(1, 2.2f, -61));
		// A with model 5, which doesn't exist, adds nothing.
		run.key(12);
		run.key(KEY_A);
		assertEquals(before, run.start.controller.objects.size);
		// TAB selects the first object, D deletes it.
		run.key(KEY_TAB);
		run.key(KEY_D);
		assertNull(objectAt(1, 2.2f, -61));
		// A second later the digits start a new model number.
		run.frames(70);
		// Keycodes 9 and 7 are digits 2 and 0, so A adds model 20; with one obstacle deleted and
		// one model added, the count is back to before.
		run.key(9);
		run.key(7);
		run.key(KEY_A);
		assertEquals("digits 2, 0 then A add model 20 (the cube)", before, run.start.controller.objects.size);
		run.key(KEY_J);
		run.key(KEY_J);
		run.key(KEY_ALT_LEFT, KEY_Y);
		run.key(KEY_SHIFT_LEFT, KEY_G);
		run.key(KEY_CTRL_LEFT, KEY_J);
		assertNotNull("J, J, Alt+Y, Shift+G move it to (1.95, 1, 0)", objectAt(1.95f, 1, 0));
		run.key(KEY_S);
		// The file is read only after stop, when the frame thread has ended.
		run.stop();
		assertTrue("S writes map 1's objects", new String(Files.readAllBytes(new File(prefix + "1_it").toPath())).contains("1.95,1.0,0.0,"));

		run = StartInStep.run(new TransformControllerStart(prefix));
		assertEquals("a new start reads back what S saved", before, run.start.controller.objects.size);
		assertNull("the deleted obstacle stays deleted", objectAt(1, 2.2f, -61));
		// This obstacle was not deleted, so its kind, 21, must survive the save and read.
		assertEquals("the obstacles keep their kind", 21, objectAt(-1, 2.2f, 61).vertexCount);
		RenderSnapshot placed = objectAt(1.95f, 1, 0);
		assertNotNull("a new start reads the placement back", placed);
		assertEquals(20, placed.vertexCount);
		y turn = placed.instance.f.b(new y());
		// The components are compared by absolute value, so either sign of the turn passes;
		// sqrt(0.5) is about 0.7071.
		assertEquals("Ctrl+J turned it a quarter about x", Math.sqrt(0.5), Math.abs(turn.a), 0.001);
		assertEquals(Math.abs(turn.a), Math.abs(turn.d), 0.001);
	}

	@Test
	public void tabAfterEveryObjectIsDeletedSelectsNothing() throws Exception {
		run = StartInStep.run(new TransformControllerStart(Files.createTempDirectory("objects").toFile().getAbsolutePath() + File.separator));
		// Each pass deletes one object, so the loop ends once the list is empty.
		while (run.start.controller.objects.size > 0) {
			run.key(KEY_TAB);
			run.key(KEY_D);
		}
		// TAB on an empty list must not fail its frame, since key() runs frames and they throw on
		// a failure.
		run.key(KEY_TAB);
		assertEquals(0, run.start.controller.objects.size);
	}
}
