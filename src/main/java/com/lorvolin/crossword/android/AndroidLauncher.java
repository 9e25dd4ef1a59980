package com.lorvolin.crossword.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingService;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorvolin.callback.GameCallback;
import com.lorvolin.callback.StringPairListener;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.crossword.GamePrefs;
import com.lorvolin.crossword.GameRunner;
import com.lorvolin.crossword.billing.BillingHelper;
import com.lorvolin.crossword.billing.PurchaseListener;
import com.lorvolin.crossword.billing2.PurchaseManager;
import com.lorvolin.crossword.billing2.PurchaseResponseHandler;
import com.lorvolin.crossword.billing2.PurchaseView;
import com.lorvolin.crossword.billing2.StoreProduct;
import com.lorvolin.model.Platform;
import com.lorvolin.model.StoreProvider;
import com.lorvolin.net.Labeled;

import java.util.Collections;
import java.util.List;

/**
 * The app's Activity: runs GameRunner on libGDX's Android backend and is the platform side the
 * screens call, on the render thread. It is the StringPairListener itself (loading indicator,
 * Share, Rate); the GameCallback is its inner Options object, because GameCallback.finish() would
 * otherwise replace Activity.finish(), which ends the app. Remove Ads is bought through the store the
 * app was installed from: the Amazon Appstore (PurchaseView of billing2's PurchaseManager), else
 * Google Play (PurchaseListener of billing's BillingHelper).
 */
public class AndroidLauncher extends AndroidApplication implements StringPairListener, PurchaseListener, PurchaseView {
    static final String TAG = "AndroidLauncher";
    /** Finished games (counted in GamePrefs) after which the Rate row shows, until the player rates. */
    static final int RATE_AFTER_PLAYS = 4;
    static final String STORE_APP_URI = "market://details?id=";
    static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";
    static final String AD_POLICY_URL = "https://policies.google.com/technologies/ads";
    /** The product the Remove Ads row buys, under the same id in both stores. */
    static final String REMOVE_ADS_SKU = StoreProduct.NO_AD.getSku();
    /** The Amazon Appstore's installer package: an app installed by it buys through Amazon. */
    static final String AMAZON_INSTALLER = "com.amazon.venezia";

    ProgressBar progress;
    StoreProvider store;
    BillingHelper billingHelper;
    PurchaseManager purchaseManager;
    /** Set from the store's answers on the UI thread, read by the Remove Ads row on the render thread. */
    volatile boolean adsRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameConfig.platform = Platform.ANDROID;
        Labeled label = new Labeled() {
            @Override
            public String getLabel() {
                return getPackageName();
            }
        };
        store = AMAZON_INSTALLER.equals(getPackageManager().getInstallerPackageName(getPackageName()))
                ? StoreProvider.AMAZON : StoreProvider.GOOGLE;
        if (store == StoreProvider.AMAZON) {
            purchaseManager = new PurchaseManager(this, this);
            PurchasingService.registerListener(getApplicationContext(), new PurchaseResponseHandler(purchaseManager));
        } else {
            billingHelper = new BillingHelper(this).start(this, this);
        }
        initialize(new GameRunner(this, label, new Options()), new AndroidApplicationConfiguration());
    }

    /** Amazon: the user, the receipts not seen yet and the product's availability, each time the app comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        if (store == StoreProvider.AMAZON) {
            PurchasingService.getUserData();
            PurchasingService.getPurchaseUpdates(false);
            PurchasingService.getProductData(Collections.singleton(REMOVE_ADS_SKU));
        }
    }

    /** Google Play: the purchases whose signature verified; owning Remove Ads hides its row. */
    @Override
    public void onPurchasesChanged(List<Purchase> purchases) {
        boolean owned = false;
        for (Purchase purchase : purchases) {
            owned |= REMOVE_ADS_SKU.equals(purchase.h());
        }
        adsRemoved = owned;
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> details) {
    }

    /** Amazon: availableAction tells whether the user's Remove Ads entitlement is active. */
    @Override
    public void updateStoreState(int resId, boolean enabled, boolean availableAction) {
        adsRemoved = availableAction;
    }

    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A puzzle was opened: pack "13" or "15" and its file name. */
    @Override
    public void onPair(String pack, String fileName) {
        Log.i(TAG, "puzzle opened: " + pack + " " + fileName);
    }

    @Override
    public void onNext() {
    }

    /** The Share row: offers the app's name and store link to the apps that share text. */
    @Override
    public void onPrevious() {
        final String text = getApplicationInfo().loadLabel(getPackageManager()) + " " + STORE_WEB_URL
                + BuildConfig.APPLICATION_ID;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(send, null));
            }
        });
    }

    /** Loading starts (start screen, a puzzle being opened), or a Google Play purchase flow. */
    @Override
    public void onPurchaseStarted() {
        showProgress(true);
    }

    @Override
    public void onPurchaseFinished() {
        showProgress(false);
    }

    /** The Rate row: the app's store page; the row stays hidden from then on. */
    @Override
    public void onReset() {
        GamePrefs.getInstance().setRateYes(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP_URI + BuildConfig.APPLICATION_ID)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + BuildConfig.APPLICATION_ID)));
                }
            }
        });
    }

    void openPage(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    void showProgress(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress == null) {
                    progress = new ProgressBar(AndroidLauncher.this);
                    progress.setIndeterminate(true);
                    addContentView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                progress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** What the start menu's optional rows and the game's start and end do on this platform. */
    class Options implements GameCallback {
        @Override
        public void begin() {
        }

        @Override
        public void end() {
        }

        /** A game ended: counted once here (begin() runs twice for one start). */
        @Override
        public void finish() {
            GamePrefs prefs = GamePrefs.getInstance();
            prefs.incrementTotalGameplay();
            prefs.incrementLifetimeGameplay();
        }

        /** The Show AdPolicy row always shows. */
        @Override
        public boolean isMusicOn() {
            return true;
        }

        /** The Remove Ads row shows while the ads are not bought. */
        @Override
        public boolean isSfxOn() {
            return !adsRemoved;
        }

        @Override
        public boolean isResetAvailable() {
            GamePrefs prefs = GamePrefs.getInstance();
            return !prefs.isRateYes() && prefs.getTotalGameplayCount() >= RATE_AFTER_PLAYS;
        }

        /** The Show AdPolicy row: the ad policy page in a browser. */
        @Override
        public void toggleMusic() {
            openPage(AD_POLICY_URL);
        }

        /** The Remove Ads row: the purchase flow of the app's store. */
        @Override
        public void toggleSfx() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (store == StoreProvider.AMAZON) {
                        PurchasingService.purchase(REMOVE_ADS_SKU);
                    } else {
                        billingHelper.purchaseProduct(REMOVE_ADS_SKU);
                    }
                }
            });
        }

        @Override
        public void onMenuOpened() {
        }

        @Override
        public void onMenuClosed() {
        }
    }
}
