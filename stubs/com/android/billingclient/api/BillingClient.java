// Stand-in for Google Play Billing Library 1.x's BillingClient, written from its callers (crossword/billing).
// It connects and answers unpaid: no purchase exists unless a test hands one over with addPurchaseForTest.
// Answers reach the listeners through the main looper, as the real service delivers them asynchronously.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final List<Purchase> purchasesForTest = new ArrayList<Purchase>();
    private static final List<String> typesForTest = new ArrayList<String>();

    /** Test only: the store holds this purchase from now on, of the given SkuType. */
    public static void addPurchaseForTest(String skuType, Purchase purchase) {
        synchronized (purchasesForTest) {
            purchasesForTest.add(purchase);
            typesForTest.add(skuType);
        }
    }

    /** Test only: forgets every purchase handed over before. */
    public static void clearPurchasesForTest() {
        synchronized (purchasesForTest) {
            purchasesForTest.clear();
            typesForTest.clear();
        }
    }

    private static List<Purchase> purchasesOf(String skuType, String sku) {
        List<Purchase> list = new ArrayList<Purchase>();
        synchronized (purchasesForTest) {
            for (int i = 0; i < purchasesForTest.size(); i++) {
                Purchase purchase = purchasesForTest.get(i);
                if (typesForTest.get(i).equals(skuType) && (sku == null || sku.equals(purchase.getSku()))) {
                    list.add(purchase);
                }
            }
        }
        return list;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    /** The result comes to the PurchasesUpdatedListener: the handed purchase of this SKU, else a user cancel. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> bought = purchasesOf(params.getSkuType(), params.getSku());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bought.isEmpty()) {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                } else {
                    listener.onPurchasesUpdated(BillingResponse.OK, bought);
                }
            }
        });
        return BillingResponse.OK;
    }

    /** Answers with one SkuDetails for each SKU asked. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<SkuDetails>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    public int isFeatureSupported(String feature) {
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(purchasesOf(skuType, null), BillingResponse.OK);
    }
}
