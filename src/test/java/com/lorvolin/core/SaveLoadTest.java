/*
 * Checks that crossword data written to disk can be read back by fresh objects, as after a
 * restart. It covers CrosswordList summaries stored as JSON, GamePrefs values and JsonAssetLoader
 * strings. Before each test the file and preference backends are pointed at a temporary folder,
 * and afterwards the previous ones are put back. The GamePrefs singleton is cleared so that a
 * later getInstance() reopens the store from its file.
 */
package com.lorvolin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.q;
import com.lorvolin.crossword.CrosswordList;
import com.lorvolin.crossword.GamePrefs;
import com.lorvolin.crossword.ScoreRecord;
import com.lorvolin.storage.DataSection;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What the crossword saves survives a new start: the JSON summaries and the game preferences. */
public class SaveLoadTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Files files;
	private a_2 app;

	@Before
	public void useTempDir() {
		// The current backends are kept here so that restore can reinstate them for the tests that
		// run later.
		files = h_2.e;
		app = h_2.a;
		h_2.e = new HeadlessFiles(dir.getRoot());
		h_2.a = new a_2() {
			public void a_(String tag, String message) { }
			public void log(String tag, String message) { }
			public void T_() { }
			// Each store is a HeadlessPreferences backed by a file in the temporary folder. The
			// other members do nothing, so log calls are dropped.
			public q a_(String name) { return new HeadlessPreferences(new File(dir.getRoot(), name)); }
		};
	}

	@After
	public void restore() throws Exception {
		h_2.e = files;
		h_2.a = app;
		// The singleton is cleared, or the next test would reuse an instance tied to this test's
		// deleted folder.
		newGamePrefs();
	}

	@Test
	public void summaryListRoundTripsThroughItsJsonFile() throws Exception {
		CrosswordList list = new CrosswordList()
				.insert(record(1, "cross_x15_4.xml", 120), 0)
				.insert(record(2, "cross_x15_7.xml", 80), 1);
		// The list is written by one loader and read back through another, so the values have to
		// come from the file.
		new JsonAssetLoader().load("crossword_summary_15_33").write(list);

		JsonAssetLoader loader = new JsonAssetLoader();
		assertTrue(loader.exists("crossword_summary_15_33"));
		CrosswordList back = (CrosswordList) loader.load("crossword_summary_15_33").read(CrosswordList.class);
		assertEquals(2, back.size());
		for (int i = 0; i < 2; i++) {
			ScoreRecord want = list.get(i), got = back.get(i);
			assertEquals(want.rank, got.rank);
			assertEquals(want.comment, got.comment);
			assertEquals(want.score, got.score);
			assertEquals(want.time, got.time);
			assertEquals(want.hints, got.hints);
		}

		// A summary that was never written reports that it does not exist, and reading it gives
		// null rather than an error.
		assertFalse(loader.exists("crossword_summary_13_33"));
		assertNull(loader.load("crossword_summary_13_33").read(CrosswordList.class));
	}

	@Test
	public void gamePrefsSurviveANewInstance() throws Exception {
		// Clearing the singleton first makes the instance open the temporary store set up in
		// useTempDir.
		newGamePrefs();
		GamePrefs.getInstance().setCheckStep(true);
		GamePrefs.getInstance().incrementTotalGameplay();
		GamePrefs.getInstance().incrementTotalGameplay();

		newGamePrefs(); // as after a restart: the store is opened again from its file
		assertTrue(GamePrefs.getInstance().isCheckStep());
		// The counter was incremented twice before the restart, so this third call returning 3
		// shows the count was saved.
		assertEquals(3, GamePrefs.getInstance().incrementTotalGameplay());
	}

	@Test
	public void emptyAndCommaValuesSurviveANewStore() {
		// Each value goes through a separate loader, and a third loader reads them back. The
		// default is null, so a dropped key would show up as null instead of the empty string.
		new JsonAssetLoader().setString(DataSection.PLAYERINFO, "name", "");
		new JsonAssetLoader().setString(DataSection.PLAYERINFO, "pair", "1,2");

		JsonAssetLoader back = new JsonAssetLoader();
		assertEquals("", back.getString(DataSection.PLAYERINFO, "name", null));
		assertEquals("1,2", back.getString(DataSection.PLAYERINFO, "pair", null));
	}

	/**
	 * The other fields are derived from rank: rank 2 gives time 20 and hints 4. This gives every
	 * record distinct values to compare.
	 */
	private static ScoreRecord record(int rank, String puzzle, int score) {
		ScoreRecord r = new ScoreRecord();
		r.rank = rank;
		r.comment = puzzle;
		r.score = score;
		r.time = rank * 10;
		r.hints = rank + 2;
		return r;
	}

	private static void newGamePrefs() throws Exception {
		// The private static field instance is set to null. The first null passed to set stands
		// for the static target.
		Field instance = GamePrefs.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
