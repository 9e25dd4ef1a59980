/*
 * Checks that map 1 survives a save by a SceneStore. Its resource files are copied into a
 * temporary folder and read; five of them are deleted, written back by the same store and read
 * again by a new one. read flattens all the loaded collections into one list of strings in a fixed
 * order, so the two reads compare element by element. GameConfig.platform is static, so the test
 * sets it to DESKTOP and restores the captured value after each test.
 */
package com.lorvolin.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvolin.constants.GameConfig;
import com.lorvolin.model.Platform;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Map 1's files read by a SceneStore, saved by it and read by another store give the same track, scenery, waypoints and entries. */
public class SceneStoreRoundTripTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final Platform platform = GameConfig.platform;

	@BeforeClass
	public static void files() throws InterruptedException {
		Headless.gdx();
	}

	@After
	public void restore() {
		GameConfig.platform = platform;
	}

	static List<String> read(SceneStore store) {
		// The four loads run before any getter below reads the store.
		store.loadVertices(1);
		store.loadScales(1);
		store.loadWaypoints(1);
		store.loadEntries(1, "_e");
		List<String> all = new ArrayList<String>();
		for (com.lorvolin.editor2.TrackObject o : store.getVertices()) all.add(o.serialize());
		for (com.lorvolin.editor2.TrackObject o : store.getAltVertices()) all.add(o.serialize());
		List<com.lorvolin.editor2.Skeleton> scenery = new ArrayList<com.lorvolin.editor2.Skeleton>();
		for (com.lorvolin.editor2.Skeleton o : store.getScaleLeft()) scenery.add(o);
		for (com.lorvolin.editor2.Skeleton o : store.getScaleRight()) scenery.add(o);
		// A scenery row's plane normal is re-derived on reading, so only its points and numbers are compared.
		for (com.lorvolin.editor2.Skeleton o : scenery) {
			String row = o.getMode() + ":" + o.getFlags();
			for (int i = 0; i < o.getPointCount(); i++) row += ":" + o.getPoint(i);
			all.add(row);
		}
		for (com.lorvolin.editor2.PoseData o : store.getWaypoints()) all.add(o.serialize());
		for (EntityData o : store.getEntries()) all.add(o.serialize());
		return all;
	}

	@Test
	public void savedMapReadsBackAsLoaded() throws Exception {
		GameConfig.platform = Platform.DESKTOP;
		String dir = tmp.getRoot().getAbsolutePath() + File.separator;
		for (String name : new String[] {"1_v", "1_v_2", "1_v_sc_l", "1_v_sc_r", "1_wp", "1_it"}) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("tracks/" + name)) {
				// A missing resource yields a null stream, which Files.copy rejects, so the test
				// fails before any store is built.
				Files.copy(in, new File(dir + name).toPath());
			}
		}
		SceneAssets assets = new SceneAssets(new com.badlogic.gdx.a.e());
		SceneStore store = new SceneStore(dir, assets);
		List<String> loaded = read(store);
		// In read's order these are 24 vertices, 168 alternate vertices, 4 left and 4 right
		// scenery rows, 24 waypoints and 2 entries, 226 strings in all.
		assertEquals(24 + 168 + 4 + 4 + 24 + 2, loaded.size());

		// 1_v_2 is not deleted, so it is still in the folder for the second read.
		for (String name : new String[] {"1_v", "1_v_sc_l", "1_v_sc_r", "1_wp", "1_it"}) {
			assertTrue(new File(dir + name).delete());
		}
		assertTrue(store.saveVertices(1));
		assertTrue(store.save(1));
		assertTrue(store.saveWaypoints(1));
		assertTrue(store.saveEntries(1));
		assertEquals(loaded, read(new SceneStore(dir, assets)));
	}
}
