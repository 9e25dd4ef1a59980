package com.lorvolin.crossword.billing;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.iap.PurchasingService;
import com.android.billingclient.api.BillingClient;
import com.lorvolin.crossword.GamePrefs;
import com.lorvolin.crossword.ScrollMemory;
import com.lorvolin.crossword.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Properties;

/**
 * Drives AndroidLauncher for the app's tests (480x800 mdpi screen): launches it, taps, drags and
 * presses keys as Android delivers them, and reads the screen the game shows.
 */
public final class LauncherDriver {
    public static final float ROW_X = 240;
    /** The main menu's rows while Rate hides: Easy, Medium, Share, Remove Ads, Show AdPolicy, Exit. */
    public static final float EASY_Y = 190;
    public static final float MEDIUM_Y = 252;
    public static final float SHARE_Y = 314;
    /** The Remove Ads row; once it hides, Show AdPolicy moves up into its place. */
    static final float REMOVE_ADS_Y = 376;
    public static final float AD_POLICY_Y = 438;
    public static final float EXIT_Y = 500;
    /** The Rate row once it shows, where Exit was (Exit moves down a row). */
    public static final float RATE_Y = 500;
    /** A puzzle list's fixed Back row. */
    public static final float LIST_BACK_Y = 760;
    static final String AD_POLICY_URL = "https://policies.google.com/technologies/ads";

    private LauncherDriver() {
    }

    /** Forgets the stores' handed purchases and the state the app keeps in statics. */
    public static void reset() throws Exception {
        BillingClient.clearPurchasesForTest();
        PurchasingService.clearReceiptsForTest();
        Field instance = GamePrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ScrollMemory.getInstance().clear();
    }

    public static ActivityController<AndroidLauncher> launch() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        idle(500);
        return controller;
    }

    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(Activity activity, float x, float y) {
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(50);
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** Taps where the Remove Ads row is while it shows; true if that opened the ad policy page instead (the row is hidden). */
    static boolean tapRemoveAdsOpensAdPolicy(Activity activity) {
        tap(activity, ROW_X, REMOVE_ADS_Y);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started != null && Intent.ACTION_VIEW.equals(started.getAction())
                && AD_POLICY_URL.equals(String.valueOf(started.getData()));
    }

    /** A finger put down at (x, fromY), moved to toY in steps of about a frame, and lifted. */
    public static void drag(Activity activity, float x, float fromY, float toY, int steps) {
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        idle(17);
        for (int i = 1; i <= steps; i++) {
            float y = fromY + (toY - fromY) * i / steps;
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            idle(17);
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        idle(17);
    }

    /** A key pressed and released. */
    public static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle(50);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(50);
    }

    /** A value the app keeps in its "cross_rc" preferences, as written to storage. */
    public static String savedPreference(Activity activity, String key) throws Exception {
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(activity.getDir("prefs", Context.MODE_PRIVATE), "cross_rc"))) {
            saved.load(in);
        }
        return saved.getProperty(key);
    }

    /** The screen GameRunner shows (its state). */
    public static Object screen(AndroidLauncher launcher) throws Exception {
        return field(field(launcher, "listener"), "state");
    }

    /** A field of owner, declared by its class or a superclass, whatever its access. */
    public static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
