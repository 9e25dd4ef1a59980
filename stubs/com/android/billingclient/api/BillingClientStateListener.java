// Stand-in for Google Play Billing Library 1.x's BillingClientStateListener, written from its callers.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
