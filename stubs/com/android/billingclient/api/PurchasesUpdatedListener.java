// Stand-in for Google Play Billing Library 1.x's PurchasesUpdatedListener, written from its callers.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
