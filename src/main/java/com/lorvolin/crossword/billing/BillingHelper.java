/*
 * Wraps the Play Billing client so the game can buy in-app products, load their details and learn
 * which purchases the user owns. start builds the client, connects and then queries owned
 * purchases. Later calls go through runWhenConnected, which opens a new connection first when none
 * is up. Purchases from queries or from the purchase flow must pass a signature check before
 * joining one shared list, and each change to that list, as well as each batch of loaded product
 * details, is reported to a single PurchaseListener. start must run before any other public
 * method, since they all use the client it builds.
 */
package com.lorvolin.crossword.billing;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper implements PurchasesUpdatedListener, SkuDetailsResponseListener {
    /**
     * Base64 public key handed to Security.verifyPurchase in each purchase's signature check.
     */
    private static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhizlQES14+z0eh1lWp0xCyQ9oxGRw5DS9Bb20oGu+NmcecQ43VCNFslDjaIjhDZbkCEnN6zbIR+Mh5Amdiic/effYg+p2RRdsQ0xfourdm8nc/Mljfs0XhokJ9krwRgrPMwOLOz2BkV0LrQ2G921e71LriTQ0mzKxmVXgqElz4U9HJGzPnLkQKyVvBSAqBvQrC3XNgyQB2/DKfowZkM7aaTxFftwPW9ZoFqp+0tHTO5gx+DQhanD53uqjplzrwbIMWTu679PxHXii1RUsnhCpCoQq7K5qfKXOyS1nZPt368k7bk6nRLuK3Ma+1aAknY4RghEXQxEOc4MN9EPpqsVwQIDAQAB";
    /**
     * Code from the most recent billing setup, stored whether or not setup succeeded.
     */
    int responseCode;
    private BillingClient billingClient;
    private Context context;
    /**
     * Verified purchases; this same list object goes to the listener on every change, so the
     * listener sees later changes to it as well.
     */
    private final List<Purchase> purchases = new ArrayList<Purchase>();
    private List<SkuDetails> skuDetails = new ArrayList<SkuDetails>();
    /**
     * Set and cleared by the setup and disconnect callbacks; runWhenConnected reads it to decide
     * whether to reconnect first.
     */
    boolean connected = false;
    PurchaseListener listener;
    private Activity activity;

    public BillingHelper(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * A failed query leaves the current list alone; otherwise the list is emptied, reported empty,
     * then refilled one purchase at a time, so the listener is called once more for each verified
     * purchase.
     */
    private void onPurchasesQueried(Purchase.PurchasesResult queryResult) {
        if (billingClient == null || queryResult.getResponseCode() != BillingClient.BillingResponse.OK) {
            return;
        }
        purchases.clear();
        listener.onPurchasesChanged(purchases);
        onPurchasesUpdated(BillingClient.BillingResponse.OK, queryResult.getPurchasesList());
    }

    /**
     * A purchase failing verification is dropped without notice; there is no duplicate check, so
     * callers that rebuild the list clear it first.
     */
    private void addPurchase(Purchase purchase) {
        if (!verifySignature(purchase.c(), purchase.g(), purchase.h())) {
            return;
        }
        purchases.add(purchase);
        listener.onPurchasesChanged(purchases);
    }

    /**
     * Throws a RuntimeException while the key still holds the placeholder marker; otherwise the
     * answer from Security.verifyPurchase decides whether the purchase is kept.
     */
    private boolean verifySignature(String signedData, String signature, String SIG_KEY) {

        if (publicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY");
        }
        return Security.verifyPurchase(signedData, publicKey, signature, SIG_KEY);
    }

    /**
     * When not connected, the task becomes the setup callback, so it runs only if setup returns OK
     * and is silently dropped otherwise.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * Both context and activity are kept; the activity hosts later purchase flows.
     */
    public BillingHelper start(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        billingClient = BillingClient.newBuilder(context).setListener(this).build();
        startConnection(new Runnable() {
            @Override
            public void run() {
                queryPurchases();
            }
        });
        return this;
    }

    /**
     * The callback runs on OK setup before responseCode is recorded; a disconnect only clears
     * connected and leaves the reconnect to the next runWhenConnected.
     */
    public BillingHelper startConnection(final Runnable callback) {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    connected = true;
                    if (callback != null) {
                        callback.run();
                    }
                }
                BillingHelper.this.responseCode = responseCode;
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });

        return this;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // OK and ITEM_ALREADY_OWNED with a non-null list both add every purchase; USER_CANCELED
        // and any other code change nothing.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                addPurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // nothing to do when the user cancels
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED && purchases != null) {
            for (Purchase purchase : purchases) {
                addPurchase(purchase);
            }
        }
    }

    /**
     * onPurchaseStarted fires before the connection is checked, so it is reported even when a
     * failed setup drops the flow.
     */
    public void purchaseProduct(String sku) {
        listener.onPurchaseStarted();
        launchBillingFlow(sku, BillingClient.SkuType.INAPP);
    }

    public void launchBillingFlow(final String sku, final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(type)
                        .build();
                billingClient.launchBillingFlow(activity, flowParams);
                // Called as soon as the flow is launched, before any result reaches
                // onPurchasesUpdated.
                listener.onPurchaseFinished();
            }
        });
    }

    public void querySkus(String type, List<String> skus) {
        querySkusWithListener(type, skus, this);
    }

    /**
     * Here listener is the parameter, which shadows the PurchaseListener field; querySkus passes
     * this helper, so its results update skuDetails.
     */
    public void querySkusWithListener(final String type, final List<String> skus, final SkuDetailsResponseListener listener) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skus).setType(type);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetails) {
                        listener.onSkuDetailsResponse(responseCode, skuDetails);
                    }
                });
            }
        });
    }

    public void querySkusInApp(List<String> skus) {
        querySkus(BillingClient.SkuType.INAPP, skus);
    }

    /**
     * Needs the client built by start.
     */
    public boolean hasSubscriptionSupport() {
        return (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingClient.BillingResponse.OK);
    }

    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final long time = System.currentTimeMillis();
                // Subscription purchases are appended to this INAPP result's list only when
                // subscriptions are supported and their query returns OK.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                if (hasSubscriptionSupport()) {
                    Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    if (subscriptionResult.getResponseCode() == BillingClient.BillingResponse.OK) {
                        purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                    }
                } else if (purchasesResult.getResponseCode() == BillingClient.BillingResponse.OK) {
                    // Logged only when subscriptions are unsupported and the INAPP query
                    // succeeded.
                    Gdx.app.a_("Crossword", "Skipped subscription purchases query since they are not supported" + purchasesResult.getResponseCode());
                }

                onPurchasesQueried(purchasesResult);
            }
        });
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> list) {
        // Non-OK responses keep the previous details; an OK response replaces them in place.
        if (responseCode == BillingClient.BillingResponse.OK) {
            skuDetails.clear();
            skuDetails.addAll(list);
            listener.onSkuDetailsLoaded(skuDetails);
        }
    }

    /**
     * Returns the live list, whose contents change with each OK details response.
     */
    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }
}
