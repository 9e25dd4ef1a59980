/*
 * Drives the real launcher under Robolectric at 480 by 800 mdpi. LauncherDriver taps at the fixed
 * column ROW_X and at per-row y constants measured from the top of the screen, and it reads
 * private screen fields by name. The tests open the Easy and Medium lists, drag and fling them,
 * and close them again. They also check the intents that the Share, ad-policy and Rate rows start,
 * when the row with id 7 appears and disappears, and that back or Exit finishes the activity. Each
 * test starts from LauncherDriver.reset().
 */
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 2, 7 and 8: the main menu's lists, the rows that reach the launcher, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MainMenuTest {
    static final float X = LauncherDriver.ROW_X;
    /**
     * AppStartTest also uses this value to build the share text it expects.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.lorvolin.crossword.android";

    @Before
    public void setUp() throws Exception {
        LauncherDriver.reset();
    }

    /** Where a list's row is on the screen: its place in the list, shifted as far as the list camera moved. */
    static float rowY(CrosswordMenu list, int row) {
        // The list position, shifted by how far the camera has moved from its base, is flipped
        // against the 800 px height to give a tap y from the top. For example, a row at 740 with
        // the camera at its base gives 60. Moving the camera 40 below its base raises the row to
        // 20.
        return 800 - (list.mainPanel.items.get(row).getPosition().e + list.baseCameraY - list.getCameraY());
    }

    static void assertOnList(StartScreen menu, CrosswordMenu list, String size) throws Exception {
        assertFalse(((MenuView) LauncherDriver.field(menu, "buttonPanel")).isVisible());
        assertTrue(list.isActive());
        assertTrue(list.mainPanel.getCount() >= 2);
        for (MenuItem row : list.mainPanel.items) {
            // Each row's text has to name the grid size, for example "x13" for the Easy list.
            assertTrue(row.getText(), row.getText().contains("x" + size));
        }
    }

    @Test
    public void easyAndMediumOpenTheirListsWhichScrollAndFling() throws Exception {
        AndroidLauncher launcher = LauncherDriver.launch().get();
        StartScreen menu = (StartScreen) LauncherDriver.screen(launcher);
        MenuView buttons = (MenuView) LauncherDriver.field(menu, "buttonPanel");
        CrosswordMenu easy = (CrosswordMenu) LauncherDriver.field(menu, "firstMenu");
        CrosswordMenu medium = (CrosswordMenu) LauncherDriver.field(menu, "secondMenu");

        LauncherDriver.tap(launcher, X, LauncherDriver.EASY_Y);
        assertOnList(menu, easy, "13");
        assertScrollsAndFlings(launcher, easy);
        // Easy is closed with the on-screen back row and Medium with the back key, so both ways of
        // leaving a list back to the menu are covered.
        LauncherDriver.tap(launcher, X, LauncherDriver.LIST_BACK_Y);
        assertTrue(buttons.isVisible());
        assertFalse(easy.isActive());

        LauncherDriver.tap(launcher, X, LauncherDriver.MEDIUM_Y);
        assertOnList(menu, medium, "15");
        assertScrollsAndFlings(launcher, medium);
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        assertTrue(buttons.isVisible());
        assertFalse(medium.isActive());
    }

    /** The shipped list opens with its first row at the top, and drags and flings. */
    static void assertScrollsAndFlings(AndroidLauncher launcher, CrosswordMenu list) {
        // The first row has to sit within 20 px of 60 from the top before anything is scrolled.
        assertEquals(60, rowY(list, 0), 20);
        // the list settles after the tap that opened it
        LauncherDriver.idle(500);
        float top = list.getCameraY();
        // a slow drag of 60 px up for 0.7 s, still moving when released
        LauncherDriver.drag(launcher, X, 600, 540, 40);
        float dragged = list.getCameraY();
        // Dragging the finger 60 px up lowers the camera by 60, within 1 px.
        assertEquals(top - 60, dragged, 1f);
        LauncherDriver.idle(300);
        // The camera is still moving after the release, which shows the drag turned into a fling.
        assertTrue("flung on after the release", list.getCameraY() < dragged - 1f);
        // The fling has to stop at or above the scroller's minimum plus half of camera.k.
        assertTrue(list.getCameraY() >= list.scroller.getMinY() + list.camera.k / 2);
    }

    static Intent nextStarted(AndroidLauncher launcher) {
        // Each call removes one intent from the queue of started activities, so the checks must
        // follow the order of the taps.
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
        // Each pass looks up the Easy list again from the current screen, so the tap lands on the
        // first row where it is now. The 250 ms waits let each screen change settle.
        for (int game = 0; game < 4; game++) {
            LauncherDriver.tap(launcher, X, rowY((CrosswordMenu) LauncherDriver.field(LauncherDriver.screen(launcher), "firstMenu"), 0));
            LauncherDriver.idle(250);
            LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
            LauncherDriver.idle(250);
        }
        // This second back press leaves the list and returns to the main menu.
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        MenuView buttons = (MenuView) LauncherDriver.field(LauncherDriver.screen(launcher), "buttonPanel");
        // After the four games the row with id 7 is visible, and the tap at RATE_Y below starts
        // the rate intent.
        assertTrue(buttons.buttons.findItemById(7).isVisible());
        LauncherDriver.tap(launcher, X, LauncherDriver.RATE_Y);
        Intent rate = nextStarted(launcher);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.lorvolin.crossword.android", rate.getDataString());
        // The tap also stores RATE_YES as "true". About 100 ms later the row with id 7 is hidden
        // again.
        assertEquals("true", LauncherDriver.savedPreference(launcher, "RATE_YES"));
        LauncherDriver.idle(100);
        assertFalse(buttons.buttons.findItemById(7).isVisible());
    }

    @Test
    public void backOnTheMenuOrExitEndsTheApp() throws Exception {
        AndroidLauncher launcher = LauncherDriver.launch().get();
        // On the main menu, back finishes the activity. A new launch then checks that the Exit row
        // does the same.
        LauncherDriver.key(launcher, KeyEvent.KEYCODE_BACK);
        assertTrue(launcher.isFinishing());

        AndroidLauncher again = LauncherDriver.launch().get();
        LauncherDriver.tap(again, X, LauncherDriver.EXIT_Y);
        assertTrue(again.isFinishing());
    }
}
