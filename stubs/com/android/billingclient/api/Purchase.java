// Stand-in for Google Play Billing Library 1.x's Purchase (obfuscated getters c(), g(), h()), written from its callers.
// A purchase is its original JSON and the store's signature over it; the project's signature check decides on them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    String getSku() {
        return parsedJson.optString("productId");
    }

    /** The original JSON, the data the signature covers. */
    public String c() {
        return originalJson;
    }

    /** The signature over the original JSON. */
    public String g() {
        return signature;
    }

    /** The product id (SKU) from the JSON. */
    public String h() {
        return getSku();
    }

    public static class PurchasesResult {
        private final List<Purchase> purchaseList;
        private final int responseCode;

        PurchasesResult(List<Purchase> purchaseList, int responseCode) {
            this.purchaseList = new ArrayList<Purchase>(purchaseList);
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchaseList;
        }
    }
}
