/*
 * Callbacks the billing helper uses to report a changed purchase list, loaded product details, and
 * the start and launch of a purchase flow.
 */
package com.lorvolin.crossword.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseListener {
    public void onPurchasesChanged(List<Purchase> purchases);
    public void onSkuDetailsLoaded(List<SkuDetails> details);
    public void onPurchaseStarted();
    public void onPurchaseFinished();

}
