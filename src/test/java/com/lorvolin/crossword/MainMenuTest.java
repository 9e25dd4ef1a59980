package com.lorvolin.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.lorvolin.crossword.android.AndroidLauncher;
import com.lorvolin.crossword.billing.LauncherDriver;
import com.lorvolin.screens.StartScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 2, 7 and 8: the main menu's lists, the rows that reach the launcher, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MainMenuTest {
    static final float X = LauncherDriver.ROW_X;
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.lorvolin.crossword.android";

    @Before
    public void setUp() throws Exception {
        LauncherDriver.reset();
    }

    /** Where a list's row is on the screen: its place in the list, shifted as far as the list camera moved. */
    static float rowY(CrosswordMenu list, int row) {
        return 800 - (list.mainPanel.items.get(row).getPosition().e + list.baseCameraY - list.getCameraY());
    }

    static void assertOnList(StartScreen menu, CrosswordMenu list, String size) throws Exception {
        assertFalse(((MenuView) LauncherDriver.field(menu, "buttonPanel")).isVisible());
        assertTrue(list.isActive());
        assertTrue(list.mainPanel.getCount() >= 2);
        for (MenuItem row : list.mainPanel.items) {
            assertTrue(row.getText(), row.getText().contains("x" + size));
        }
    }

    /** The Easy list as the app saved it for a player with ten puzzles in it, enough to scroll. */
    static void saveEasyListOfTen() throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 1; i <= 10; i++) {
            items.put(new JSONObject().put("rank", i).put("player", "Easy").put("puzzle", "Crossword " + i)
                    .put("time", 0).put("hints", 10).put("score", i).put("comment", "cross_x13_" + (2 - i % 2) + ".xml")
                    .put("date", "Animals"));
        }
        File bin = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bin");
        assertTrue(bin.mkdirs());
        Files.write(new File(bin, "crossword_summary_13_33.json").toPath(),
                new JSONObject().put("items", items).toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void easyAndMediumOpenTheirListsWhichScrollAndFling() throws Exception {
        saveEasyListOfTen();
        AndroidLauncher launcher = LauncherDriver.launch().get();
        StartScreen menu = (StartScreen) LauncherDriver.screen(launcher);
        MenuView buttons = (MenuView) LauncherDriver.field(menu, "buttonPanel");
        CrosswordMenu easy = (CrosswordMenu) LauncherDriver.field(menu, "firstMenu");
        CrosswordMenu medium = (CrosswordMenu) LauncherDriver.field(menu, "secondMenu");

        LauncherDriver.tap(launcher, X, LauncherDriver.EASY_Y);
        assertOnList(menu, easy, "13");
        float top = easy.getCameraY();
        // a slow drag of 60 px up for 0.7 s, still moving when released
        LauncherDriver.drag(launcher, X, 600, 540, 40);
        float dragged = easy.getCameraY();
        assertEquals(top - 60, dragged, 1f);
        LauncherDriver.idle(300);
        assertTrue("flung on after the release", easy.getCameraY() < dragged - 1f);
        assertTrue(easy.getCameraY() >= easy.scroller.getMinY() + easy.camera.k / 2);
        LauncherDriver.tap(launcher, X, LauncherDriver.LIST_BACK_Y);
        assertTrue(buttons.isVisible());
        assertFalse(easy.isActive());

        LauncherDriver.tap(launcher, X, LauncherDriver.MEDIUM_Y);
        assertOnList(menu, medium, "15");
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        assertTrue(buttons.isVisible());
        assertFalse(medium.isActive());
    }

    static Intent nextStarted(AndroidLauncher launcher) {
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void shareAdPolicyAndRateStartTheirIntents() throws Exception {
        AndroidLauncher launcher = LauncherDriver.launch().get();

        LauncherDriver.tap(launcher, X, LauncherDriver.SHARE_Y);
        Intent chooser = nextStarted(launcher);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        LauncherDriver.tap(launcher, X, LauncherDriver.AD_POLICY_Y);
        Intent policy = nextStarted(launcher);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policies.google.com/technologies/ads", policy.getDataString());

        // Rate shows once four games are over
        LauncherDriver.tap(launcher, X, LauncherDriver.EASY_Y);
        for (int game = 0; game < 4; game++) {
            LauncherDriver.tap(launcher, X, rowY((CrosswordMenu) LauncherDriver.field(LauncherDriver.screen(launcher), "firstMenu"), 0));
            LauncherDriver.idle(250);
            LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
            LauncherDriver.idle(250);
        }
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        MenuView buttons = (MenuView) LauncherDriver.field(LauncherDriver.screen(launcher), "buttonPanel");
        assertTrue(buttons.buttons.findItemById(7).isVisible());
        LauncherDriver.tap(launcher, X, LauncherDriver.RATE_Y);
        Intent rate = nextStarted(launcher);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.lorvolin.crossword.android", rate.getDataString());
        assertEquals("true", LauncherDriver.savedPreference(launcher, "RATE_YES"));
        LauncherDriver.idle(100);
        assertFalse(buttons.buttons.findItemById(7).isVisible());
    }

    @Test
    public void backOnTheMenuOrExitEndsTheApp() throws Exception {
        AndroidLauncher launcher = LauncherDriver.launch().get();
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        assertTrue(launcher.isFinishing());

        AndroidLauncher again = LauncherDriver.launch().get();
        LauncherDriver.tap(again, X, LauncherDriver.EXIT_Y);
        assertTrue(again.isFinishing());
    }
}
