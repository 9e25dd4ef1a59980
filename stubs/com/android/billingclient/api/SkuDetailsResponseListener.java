// Stand-in for Google Play Billing Library 1.x's SkuDetailsResponseListener, written from its callers.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
