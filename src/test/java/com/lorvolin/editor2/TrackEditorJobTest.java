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
 * and deleted by keys, scenery handles selected and moved; S saves the map files, L reloads what
 * was saved, M builds the track mesh.
 */
public class TrackEditorJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final Platform platform = GameConfig.platform;
	final String workingDir = GameConfig.workingDirPath;

	@After
	public void restore() {
		GameConfig.platform = platform;
		GameConfig.workingDirPath = workingDir;
	}

	static String[] items(String dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir + name).toPath()), StandardCharsets.UTF_8).split(";");
	}

	@Test
	public void keysEditSegmentsAndWaypointsThenSaveReloadAndBuild() throws Exception {
		String dir = tmp.getRoot().getAbsolutePath() + File.separator;
		StartInStep<TrackEditorStart> run = StartInStep.run(new TrackEditorStart(dir));
		try {
			TrackEditor editor = run.start.editor;
			int segments = editor.trackObjects.size;
			assertEquals(items(dir, "1_v").length, segments);
			// Starting converted 1_wp.obj (a chain of "v" and "l" lines) into the waypoints file.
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

			// T switches to the waypoints: TAB and Shift+TAB select the last, J moves it, A adds one
			// after it, ENTER deletes the selected one, S saves them.
			TexturedCarousel waypoints = editor.waypointEditor;
			int count = waypoints.ring.size;
			run.key(Keys.T);
			run.key(Keys.TAB);
			run.key(Keys.SHIFT_LEFT, Keys.TAB);
			CarouselItem end = waypoints.ring.get(count - 1);
			assertSame(end, waypoints.current);
			float wx = end.getTransform().a;
			run.key(Keys.J);
			assertEquals(wx + 1, end.getTransform().a, 1e-4f);
			run.key(Keys.A);
			assertEquals(count + 1, waypoints.ring.size);
			run.key(Keys.ENTER);
			assertEquals(count, waypoints.ring.size);
			run.key(Keys.S);
			String[] wp = items(dir, "1_wp");
			assertEquals(count, wp.length);
			assertEquals(wx + 1, Float.parseFloat(wp[count - 1].split(",")[0]), 1e-4f);

			// Ctrl+T switches to the left scenery handles: TAB selects the first, J moves it, S
			// saves it; T goes back to the segments.
			run.key(Keys.CONTROL_LEFT, Keys.T);
			run.key(Keys.TAB);
			NodeSelector handle = editor.leftScenery.get(0);
			assertSame(handle, editor.sideLeftObject);
			String before = items(dir, "1_v_sc_l")[0];
			run.key(Keys.J);
			run.key(Keys.S);
			assertNotEquals(before, items(dir, "1_v_sc_l")[0]);
			run.key(Keys.T);
			assertSame(SegmentType.TRACK, editor.editMode);
		} finally {
			run.stop();
		}
	}
}
