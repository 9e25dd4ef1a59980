// Stand-in for Amazon IAP's PurchasingService, written from its callers (crossword/billing2 and the launcher that joins it).
// It answers unpaid: no receipt exists unless a test hands one over with addReceiptForTest; a handed receipt reaches
// the registered listener on the next purchase of its SKU or the next purchase-updates call.
// Answers reach the listener through the main looper, as the real service delivers them asynchronously.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {
    private static final UserData USER = new UserData("local-user", "US");
    private static final List<Receipt> pendingReceipts = new ArrayList<Receipt>();
    private static final List<Receipt> deliveredReceipts = new ArrayList<Receipt>();
    private static PurchasingListener listener;

    private PurchasingService() {
    }

    /** Test only: hands the store a receipt, delivered on the next purchase of its SKU or purchase-updates call. */
    public static Receipt addReceiptForTest(String receiptId, String sku, ProductType productType, boolean canceled) {
        Date now = new Date();
        Receipt receipt = new Receipt(receiptId, sku, productType, now, canceled ? now : null);
        synchronized (pendingReceipts) {
            pendingReceipts.add(receipt);
        }
        return receipt;
    }

    /** Test only: forgets every receipt handed over before. */
    public static void clearReceiptsForTest() {
        synchronized (pendingReceipts) {
            pendingReceipts.clear();
            deliveredReceipts.clear();
        }
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static void deliver(Runnable answer) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    public static RequestId getUserData() {
        final RequestId requestId = new RequestId();
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onUserDataResponse(new UserDataResponse(requestId, UserDataResponse.RequestStatus.SUCCESSFUL, USER));
            }
        });
        return requestId;
    }

    /** Every SKU asked is available. */
    public static RequestId getProductData(Set<String> skus) {
        final RequestId requestId = new RequestId();
        final Map<String, Product> products = new HashMap<String, Product>();
        for (String sku : skus) {
            products.put(sku, new Product(sku));
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onProductDataResponse(new ProductDataResponse(requestId, ProductDataResponse.RequestStatus.SUCCESSFUL,
                        products, new HashSet<String>()));
            }
        });
        return requestId;
    }

    /** Answers with the handed receipt of this SKU, else FAILED without a receipt, as a user cancel gives. */
    public static RequestId purchase(String sku) {
        final RequestId requestId = new RequestId();
        Receipt bought = null;
        synchronized (pendingReceipts) {
            for (Receipt receipt : pendingReceipts) {
                if (receipt.getSku().equals(sku)) {
                    bought = receipt;
                    break;
                }
            }
            if (bought != null) {
                pendingReceipts.remove(bought);
                deliveredReceipts.add(bought);
            }
        }
        final Receipt receipt = bought;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResponse(new PurchaseResponse(requestId, receipt != null
                        ? PurchaseResponse.RequestStatus.SUCCESSFUL : PurchaseResponse.RequestStatus.FAILED, USER, receipt));
            }
        });
        return requestId;
    }

    /** Answers with the receipts not delivered yet, or with every handed receipt when reset. */
    public static RequestId getPurchaseUpdates(boolean reset) {
        final RequestId requestId = new RequestId();
        final List<Receipt> receipts = new ArrayList<Receipt>();
        synchronized (pendingReceipts) {
            if (reset) {
                receipts.addAll(deliveredReceipts);
            }
            receipts.addAll(pendingReceipts);
            deliveredReceipts.addAll(pendingReceipts);
            pendingReceipts.clear();
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId,
                        PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER, receipts, false));
            }
        });
        return requestId;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
    }
}
