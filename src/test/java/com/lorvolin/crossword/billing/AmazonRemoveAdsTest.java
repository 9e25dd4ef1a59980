/*
 * Checks the Remove Ads row when the app's installer is set to the Amazon Appstore, using the test
 * hooks of PurchasingService to decide which receipts the store returns. With no receipt added, a
 * tap reports a failed purchase. With an uncancelled entitlement receipt, the tap stores the
 * receipt and hides the row. After the receipt is replaced by a cancelled one, a pause and resume
 * brings the row back.
 */
package com.lorvolin.crossword.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductType;
import com.lorvolin.crossword.android.AndroidLauncher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Remove Ads on the Amazon path (the app installed by the Amazon Appstore). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AmazonRemoveAdsTest {
    static final String SKU = "no_ad_entitlement";

    @Before
    public void setUp() throws Exception {
        LauncherDriver.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The installer package name is the only setup that steers this launch onto the Amazon
        // path.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
    }

    @Test
    public void tappingRemoveAdsStartsThePurchaseFlow() {
        AndroidLauncher launcher = LauncherDriver.launch().get();

        LauncherDriver.tap(launcher, LauncherDriver.ROW_X, LauncherDriver.REMOVE_ADS_Y);

        // nothing handed to the store: the purchase it was asked for fails, and the app says so
        assertEquals("Purchase failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiptIsRecordedAndHidesTheRowUntilCancelled() throws Exception {
        ActivityController<AndroidLauncher> controller = LauncherDriver.launch();
        AndroidLauncher launcher = controller.get();
        // The last argument marks whether the receipt is cancelled; here it is not.
        PurchasingService.addReceiptForTest("receipt-1", SKU, ProductType.ENTITLED, false);

        LauncherDriver.tap(launcher, LauncherDriver.ROW_X, LauncherDriver.REMOVE_ADS_Y);

        SharedPreferences saved = launcher.getSharedPreferences("entitlements", Context.MODE_PRIVATE);
        // The receipt is stored as JSON under its id in the entitlements preferences, and a
        // cancelDate of -1 marks it as uncancelled.
        assertEquals(-1L, new JSONObject(saved.getString("receipt-1", "{}")).getLong("cancelDate"));
        assertTrue(LauncherDriver.tapRemoveAdsOpensAdPolicy(launcher));

        PurchasingService.addReceiptForTest("receipt-1", SKU, ProductType.ENTITLED, true);
        // The same receipt id is added again as cancelled, and the activity is paused and resumed
        // with a 500 ms idle so the app reads the receipts again.
        controller.pause().resume();
        LauncherDriver.idle(500);

        assertNotEquals(-1L, new JSONObject(saved.getString("receipt-1", "{}")).getLong("cancelDate"));
        // Once cancelDate is set, the Remove Ads row shows again, so a tap at its place no longer
        // opens the ad policy page.
        assertFalse(LauncherDriver.tapRemoveAdsOpensAdPolicy(launcher));
    }
}
