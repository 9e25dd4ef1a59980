package com.lorvolin.crossword.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorvolin.crossword.android.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Remove Ads on the Google Play path (the app not installed by the Amazon Appstore). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GooglePlayRemoveAdsTest {
    static final String SKU = "no_ad_entitlement";
    static final String REFUSED = "Signature verification failed for " + SKU;

    @Before
    public void setUp() throws Exception {
        LauncherDriver.reset();
    }

    /** A purchase of the Remove Ads product, signed with a key that is not the app's. */
    static Purchase badlySignedPurchase() throws Exception {
        byte[] signature = new byte[256];
        java.util.Arrays.fill(signature, (byte) 7);
        return new Purchase("{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}",
                android.util.Base64.encodeToString(signature, android.util.Base64.NO_WRAP));
    }

    static int refusals() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crossword")) {
            if (REFUSED.equals(item.msg)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void tappingRemoveAdsStartsThePurchaseFlow() throws Exception {
        AndroidLauncher launcher = LauncherDriver.launch().get();
        // the store answers a flow for this SKU with the purchase handed here, so it reaches the app's check
        BillingClient.addPurchaseForTest(BillingClient.SkuType.INAPP, badlySignedPurchase());
        assertEquals(0, refusals());

        LauncherDriver.tap(launcher, LauncherDriver.ROW_X, LauncherDriver.REMOVE_ADS_Y);

        assertEquals(1, refusals());
    }

    @Test
    public void badlySignedPurchaseIsRefusedAndTheRowStays() throws Exception {
        BillingClient.addPurchaseForTest(BillingClient.SkuType.INAPP, badlySignedPurchase());
        AndroidLauncher launcher = LauncherDriver.launch().get();

        assertFalse(LauncherDriver.tapRemoveAdsOpensAdPolicy(launcher));
        // refused when the owned purchases were loaded, and again when the flow the row started returned it
        assertEquals(2, refusals());
    }
}
