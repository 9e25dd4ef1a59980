package com.lorvolin.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.ae;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.gameplay.StartInStep;
import com.lorvolin.model.Platform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The track editor's job through its start: segments and waypoints selected, moved, rotated, added
 * and deleted by keys, left and right scenery handles selected, moved and added; S saves the map
 * files, L reloads what was saved, M builds the track mesh, and a new start reads the saved map.
 */
public class TrackEditorJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final Platform platform = GameConfig.platform;
	final String workingDir = GameConfig.workingDirPath;
	StartInStep<TrackEditorStart> run;

	@After
	public void restore() throws InterruptedException {
		if (run != null) {
			run.stop();
		}
		GameConfig.platform = platform;
		GameConfig.workingDirPath = workingDir;
	}

	static String[] items(String dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir + name).toPath()), StandardCharsets.UTF_8).split(";");
	}

	@Test
	public void keysEditTheMapThenSaveReloadBuildAndRestart() throws Exception {
		String dir = tmp.getRoot().getAbsolutePath() + File.separator;
		run = StartInStep.run(new TrackEditorStart(dir));
		TrackEditor editor = run.start.editor;
		int segments = editor.trackObjects.size;
		assertEquals(items(dir, "1_v").length, segments);
		assertEquals(editor.waypointEditor.ring.size, items(dir, "1_wp").length);

		// TAB selects the first segment, Shift+TAB steps back round to the last one.
		run.key(Keys.TAB);
		run.key(Keys.SHIFT_LEFT, Keys.TAB);
		Waypoint last = editor.trackObjects.get(segments - 1);
		assertSame(last, editor.selectedTrack);
		assertTrue(last.isSelected());

		// J moves it one unit along x, Ctrl+J turns it.
		float x = last.getPoint().getCenter().a;
		run.key(Keys.J);
		assertEquals(x + 1, last.getPoint().getCenter().a, 1e-4f);
		ae axis = new ae(last.getPoint().getAxis());
		run.key(Keys.CONTROL_LEFT, Keys.J);
		assertNotEquals(axis.c, last.getPoint().getAxis().c, 1e-3f);

		// A adds a segment after it, numbered next; S saves every segment.
		run.key(Keys.A);
		assertEquals(segments + 1, editor.trackObjects.size);
		assertEquals(segments + 1, editor.selectedTrack.getPrevIndex());
		run.key(Keys.S);
		String[] saved = items(dir, "1_v");
		assertEquals(segments + 1, saved.length);
		assertEquals(last.getLabel(), saved[segments - 1]);

		// D deletes the selected segment; L brings back what S saved.
		run.key(Keys.D);
		assertEquals(segments, editor.trackObjects.size);
		run.key(Keys.L);
		assertEquals(segments + 1, editor.trackObjects.size);
		assertEquals(saved[segments - 1], editor.trackObjects.get(segments - 1).getLabel());

		// M builds the track mesh from the segments.
		run.key(Keys.M);
		assertNotNull(editor.trackModel);

		// In the middle: TAB twice selects segment 2, A inserts a segment numbered 3 after it; TAB
		// then selects segment 1 and D deletes it. S saves the segments in their new order.
		run.key(Keys.TAB);
		run.key(Keys.TAB);
		Waypoint second = editor.selectedTrack;
		run.key(Keys.A);
		Waypoint inserted = editor.selectedTrack;
		assertEquals(3, inserted.getPrevIndex());
		run.key(Keys.TAB);
		run.key(Keys.D);
		run.key(Keys.S);
		saved = items(dir, "1_v");
		assertEquals(segments + 1, saved.length);
		assertEquals(second.getLabel(), saved[0]);
		assertEquals(inserted.getLabel(), saved[1]);

		// T switches to the waypoints: TAB selects the first, J moves it, A inserts one after it,
		// ENTER deletes that one again, S saves them.
		TexturedCarousel waypoints = editor.waypointEditor;
		int count = waypoints.ring.size;
		run.key(Keys.T);
		run.key(Keys.TAB);
		CarouselItem first = waypoints.ring.get(0);
		assertSame(first, waypoints.current);
		float wx = first.getTransform().a;
		run.key(Keys.J);
		run.key(Keys.A);
		assertEquals(count + 1, waypoints.ring.size);
		assertSame(waypoints.ring.get(1), waypoints.current);
		run.key(Keys.ENTER);
		assertEquals(count, waypoints.ring.size);
		run.key(Keys.S);
		String[] wp = items(dir, "1_wp");
		assertEquals(count, wp.length);
		assertEquals(wx + 1, Float.parseFloat(wp[0].split(",")[0]), 1e-4f);

		// Ctrl+T switches to the left scenery handles: TAB selects the first, J moves it, S saves
		// it. Ctrl+T again switches to the right ones: TAB selects the first, J moves it,
		// Shift+TAB steps round to the last, A adds one after it; S saves them.
		run.key(Keys.CONTROL_LEFT, Keys.T);
		run.key(Keys.TAB);
		assertSame(editor.leftScenery.get(0), editor.sideLeftObject);
		String before = items(dir, "1_v_sc_l")[0];
		run.key(Keys.J);
		run.key(Keys.S);
		assertNotEquals(before, items(dir, "1_v_sc_l")[0]);
		run.key(Keys.CONTROL_LEFT, Keys.T);
		run.key(Keys.TAB);
		assertSame(editor.rightScenery.get(0), editor.sideRightObject);
		int handles = editor.rightScenery.size;
		before = items(dir, "1_v_sc_r")[0];
		run.key(Keys.J);
		run.key(Keys.SHIFT_LEFT, Keys.TAB);
		assertSame(editor.rightScenery.get(handles - 1), editor.sideRightObject);
		run.key(Keys.A);
		run.key(Keys.S);
		String[] right = items(dir, "1_v_sc_r");
		assertEquals(handles + 1, right.length);
		assertNotEquals(before, right[0]);
		run.key(Keys.T);
		assertSame(SegmentType.TRACK, editor.editMode);

		// A new start reads the saved segments, waypoints and handles, and keeps the waypoints file
		// (which the race reads) as saved.
		run.stop();
		run = StartInStep.run(new TrackEditorStart(dir));
		editor = run.start.editor;
		assertEquals(segments + 1, editor.trackObjects.size);
		assertEquals(2, editor.trackObjects.get(1).getPrevIndex());
		assertEquals(inserted.getPoint().getCenter().a, editor.trackObjects.get(1).getPoint().getCenter().a, 1e-3f);
		assertEquals(wx + 1, editor.waypointEditor.ring.get(0).getTransform().a, 1e-4f);
		assertEquals(wx + 1, Float.parseFloat(items(dir, "1_wp")[0].split(",")[0]), 1e-4f);
		assertEquals(handles + 1, editor.rightScenery.size);
	}

	@Test
	public void withNothingSelectedShiftAAddsASegmentAndAAddsAWaypoint() throws Exception {
		run = StartInStep.run(new TrackEditorStart(tmp.getRoot().getAbsolutePath() + File.separator));
		TrackEditor editor = run.start.editor;
		int segments = editor.trackObjects.size;
		run.key(Keys.SHIFT_LEFT, Keys.A);
		assertEquals(segments + 1, editor.trackObjects.size);
		int waypoints = editor.waypointEditor.ring.size;
		run.key(Keys.T);
		run.key(Keys.A);
		assertEquals(waypoints + 1, editor.waypointEditor.ring.size);
	}
}
