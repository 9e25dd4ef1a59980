package com.lorvolin.gameplay;

import static org.junit.Assert.*;

import com.lorvolin.actor.TiledPanel;
import com.lorvolin.objects.ObjectData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the editor's jobs rest on, read from one level in the running hub's editor. */
public class EditorRulesTest {
	/** Three platform-1s in a row and a platform-2 touching them; a platform-1 higher up; a platform-3 alone; an owl base. */
	static final String LEVEL = "96,304,1,0.0,1,128,32,;224,304,1,0.0,1,128,32,;352,304,1,0.0,1,128,32,;480,304,2,0.0,1,128,32,;"
			+ "96,500,1,0.0,1,128,32,;416,100,3,0.0,1,128,32,;600,600,5,0.0,1,0,0,";

	static EditorHub hub;

	@BeforeClass
	public static void start() throws Exception {
		hub = EditorHub.start(EditorHub.seedData(LEVEL));
		hub.key(EditorHub.KEY_E);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (hub != null) {
			hub.stop();
		}
	}

	/** Tile 1 (128 x 32) next to the lone platform-3 at (416,100): footprints shrink by the 8 px buffer on each side. */
	@Test
	public void addIsRefusedWhereFootprintsMeetWithinTheBuffer() {
		EditorInputController editor = hub.screen.inputController;
		assertTrue("16 px overlap above: edges meet, refused", editor.overlaps(416, 116, 1, 8));
		assertFalse(editor.overlaps(416, 117, 1, 8));
		assertTrue("16 px overlap on the left", editor.overlaps(304, 100, 1, 8));
		assertFalse(editor.overlaps(303, 100, 1, 8));
	}

	@Test
	public void exportFusesTouchingPlatformsOfOneSkinAndLevel() {
		List<String> groups = new ArrayList<String>();
		for (ObjectData data : hub.screen.contactListener.getGroups(2)) {
			groups.add(Math.round(data.x) + "," + Math.round(data.y) + "," + data.shapeId + "," + Math.round(data.width));
		}
		Collections.sort(groups);
		assertEquals(List.of(
				"224,304,1,384", // the three platform-1s in a row, as one
				"416,100,3,128",
				"480,304,2,128", // touches them but has another skin
				"600,600,5,0", // not a platform: as it is
				"96,500,1,128"), // same skin, other height
				groups);
	}

	@Test
	public void paletteHandsOutItsWholeCapacity() {
		TrackSpawner palette = new TrackSpawner(hub.screen.farLayer);
		for (int i = 0; i < 130; i++) {
			assertNotNull(palette.getPrimary());
		}
		for (int i = 0; i < 15; i++) {
			assertTrue(palette.getAccent() instanceof TiledPanel);
		}
		for (int i = 0; i < 20; i++) {
			assertNotNull(palette.getTile());
		}
	}
}
