package com.lorvolin.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvolin.core.TouchState;
import com.lorvolin.crossword.android.AndroidLauncher;
import com.lorvolin.crossword.billing.LauncherDriver;
import com.lorvolin.screens.StartScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 1, and the README's start of the app under Robolectric: AndroidLauncher opens on the main
 * menu. A screen shorter than the 800 px design height, where the rows must still stack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        LauncherDriver.reset();
    }

    @Test
    public void opensOnTheMainMenuWithTheRowsTheCallbackAllows() throws Exception {
        AndroidLauncher launcher = LauncherDriver.launch().get();

        StartScreen menu = (StartScreen) LauncherDriver.screen(launcher);
        MenuView buttons = (MenuView) LauncherDriver.field(menu, "buttonPanel");
        assertTrue(buttons.isVisible());
        List<String> rows = new ArrayList<String>();
        float lastY = Float.MAX_VALUE;
        MenuItem share = null;
        for (MenuItem row : buttons.buttons.items) {
            if (row.isVisible()) {
                rows.add(row.getLabel());
                float y = row.getPosition().e;
                assertTrue(row.getLabel() + " below the row above it", y < lastY);
                assertSame(row.getLabel() + " answers a touch off its middle line", row,
                        buttons.createButton((int) row.getPosition().d, (int) y - 10, TouchState.TOUCH_END));
                lastY = y;
                share = row.getLabel().equals("Share") ? row : share;
            }
        }
        // Remove Ads while not bought, Show AdPolicy always, Rate not before four games
        assertEquals(Arrays.asList("Easy", "Medium", "Share", "Remove Ads", "Show AdPolicy", "Exit"), rows);

        // Share offers the name the app's manifest gives it (rows are placed from the screen's foot)
        LauncherDriver.tap(launcher, share.getPosition().d, 640 - share.getPosition().e);
        Intent send = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Crossword " + MainMenuTest.STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
