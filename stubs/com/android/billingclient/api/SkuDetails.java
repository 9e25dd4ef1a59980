// Stand-in for Google Play Billing Library 1.x's SkuDetails, written from its callers: a SKU offered.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
