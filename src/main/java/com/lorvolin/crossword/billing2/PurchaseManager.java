/*
 * Tracks whether the single no-ads entitlement is offered and owned, and turns Appstore receipts
 * into local records and fulfillment replies. Store callbacks pass catalog results, user changes
 * and receipts in. An entitled receipt goes through processPurchase, which either revokes a
 * canceled entitlement or records the purchase and then reports it fulfilled to PurchasingService.
 * The session, the catalog flag and EntitlementStorage are shared state that refreshView combines
 * into one updateStoreState call. A session must be set before a receipt is dispatched, because
 * fulfillment reads its marketplace.
 */
package com.lorvolin.crossword.billing2;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import java.util.Map;
import java.util.Set;

public class PurchaseManager
{
    private static final String TAG = "SampleIAPManager";
    /**
     * Set true when the loaded catalog holds the no-ads SKU, and false when that SKU is reported
     * unavailable or on reset; refreshView passes it as the view's second argument.
     */
    private boolean noAdOwned= false;
    private PurchaseView  listener;
    private UserSession currentUser;

    public UserSession getCurrentUser()
    {
        return currentUser;
    }

    private final EntitlementStorage storage;

    public PurchaseManager(final PurchaseView listener, final Context context)
    {
        this.listener = listener;

        storage = new EntitlementStorage(context);
    }

    /**
     * Only ever raises the flag, and a missing SKU leaves the old value, so the handler follows
     * this call with onUnavailableSkus to lower it.
     */
    public void onProductsLoaded(final Map<String, Product> productData)
    {
        if (productData.containsKey(StoreProduct.NO_AD.getSku()))
        {
            noAdOwned = true;
        }

    }


    public void onPurchaseFailed(final String skuFailed)
    {

        listener.showMessage("Purchase failed!");
    }

    public void onUnavailableSkus(final Set<String> skus)
    {

        if (skus.contains(StoreProduct.NO_AD.getSku()))
        {
            noAdOwned = false;
            listener.showMessage("This product isn't available now! ");
        }
    }


    public void dispatchPurchase(final String requestId, final Receipt receipt, final UserData userData)
    {
        // Only entitlement purchases are processed; consumables are ignored
        switch (receipt.getProductType()) {
            case CONSUMABLE:
                break;
            case ENTITLED:
                processPurchase(receipt, userData);
                break;
        }
    }

    /**
     * Cancellation is checked first, so a canceled receipt only updates storage and is never
     * fulfilled. Any exception on either path, such as a missing session in fulfillPurchase,
     * becomes a retry message.
     */
    private void processPurchase(final Receipt receipt, final UserData userData)
    {
        try
        {
            if (receipt.isCanceled())
            {
                revokeEntitlement(receipt, userData.getUserId());
                return;
            }



            if (!verifyReceipt(receipt.getReceiptId(), userData))
            {
                listener.showMessage("Purchase cannot be verified, please retry later.");
                return;
            }

            fulfillPurchase(receipt, userData);

        }
        catch (final Throwable ex)
        {
            listener.showMessage("Purchase cannot be completed, please retry");
        }
    }

    private boolean verifyReceipt(final String receiptId, final UserData userData)
    {
        // Receipts are not verified; every receipt is accepted
        return true;
    }

    /**
     * Precondition: currentUser is non-null, since its marketplace is read. Without a session this
     * throws, and processPurchase shows a retry message.
     */
    private void fulfillPurchase(final Receipt receipt, final UserData userData)
    {
        // fromSku returns NO_AD whatever SKU and marketplace it is given.
        final StoreProduct storeProduct = StoreProduct.fromSku(receipt.getSku(), currentUser.getMarketplace());

        if (storeProduct != StoreProduct.NO_AD)
        {
            Log.w(TAG, "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
            PurchasingService.notifyFulfillment(receipt.getReceiptId(),FulfillmentResult.UNAVAILABLE);
            return;
        }

        // Storage is written before the store is told FULFILLED, so if saving throws, the catch
        // only logs and no fulfillment reply is sent.
        try
        {
            // record the entitlement purchase in local storage
            recordPurchase(receipt, userData.getUserId());

            // Notify the Appstore SDK of the successful grant of entitlement, by telling it the
            // purchase was FULFILLED
            PurchasingService.notifyFulfillment(receipt.getReceiptId(),FulfillmentResult.FULFILLED);
        }
        catch (final Throwable ex)
        {
            Log.e(TAG, "Failed to grant entitlement purchase, with error " + ex.getMessage());
        }
    }

    /**
     * Redraws only when the session changes. A null id with no session returns at once, and a null
     * id with a session clears it. A first id creates a session. The same id returns without
     * updating the marketplace, and a different id replaces the session.
     */
    public void setCurrentUser(final String userId, final String currentMarketplace)
    {
        if (userId == null)
        {
            if (currentUser == null)
            {
                return;
            }
            else
            {
                currentUser = null;
            }
        }
        else if (currentUser == null)
        {
            currentUser = new UserSession(userId, currentMarketplace);
        }
        else
        {
            if (userId.equals(currentUser.getUserId()))
            {
                return;
            }
            else
            {
                currentUser = new UserSession(userId, currentMarketplace);
            }

        }
        refreshView();
    }

    public void setNoAdOwned(boolean noAdOwned) {
        this.noAdOwned = noAdOwned;
    }

    public boolean isNoAdOwned() {
        return noAdOwned;
    }

    public void reset() {
       setNoAdOwned(false);
       refreshView();
    }

    /**
     * The third argument is true only when a session exists and its stored no-ads entitlement has
     * cancelDate -1 (NOT_SET); any recorded cancel time disables it.
     */
    public void refreshView()
    {
        boolean enabled = false;
        if (currentUser != null)
        {
            final Entitlement entitlement =  storage.findEntitlement(currentUser.getUserId(), StoreProduct.NO_AD.getSku());
            if (entitlement != null && -1L == entitlement.cancelDate)
            {
                enabled =true;
            }
        }
        listener.updateStoreState(StoreProduct.NO_AD.getValue(), noAdOwned, enabled);
    }


    /**
     * Reached only through fulfillPurchase, after canceled receipts have returned early, so the
     * stored cancelDate is -1. A missing purchase date is stored as -1 too.
     */
    private void recordPurchase(final Receipt receipt, final String userId)
    {
        final long purchaseDate = receipt.getPurchaseDate() != null ? receipt.getPurchaseDate().getTime() : -1L;
        final long cancelDate = receipt.isCanceled() ? receipt.getCancelDate().getTime() : -1L;
        storage.savePurchase(receipt.getReceiptId(), userId, receipt.getSku(), purchaseDate, cancelDate);
    }

    /**
     * Finds the record by receipt id. When the receipt has no id, it finds it by user and SKU and
     * takes the receipt id from that record, so the cancel call has a key.
     */
    private void revokeEntitlement(final Receipt receipt, final String userId)
    {

        String receiptId = receipt.getReceiptId();
        final Entitlement entitlement;
        if (receiptId == null)
        {
            entitlement= storage.findEntitlement(userId, receipt.getSku());
            receiptId = entitlement != null ? entitlement.getReceiptId() : null;
        }
        else
        {entitlement = storage.findEntitlementByReceipt(receiptId);}

        if (entitlement == null)
        {
            return;
        }

        // Skips a cancel time that is set and already past; a future one is overwritten. Example:
        // stored 5000 with the clock at 9000 returns here.
        if (entitlement.getCancelDate() != -1L && entitlement.getCancelDate() <= System.currentTimeMillis()) {
            // the entitlement has already been revoked
            return;
        }

        final long cancelDate = receipt.getCancelDate() != null ? receipt.getCancelDate().getTime() : System.currentTimeMillis();

        storage.cancelEntitlement(receiptId, cancelDate);
    }

    public void restorePurchases()
    {
        storage.restore();
    }

    public void loadPurchases()
    {
        storage.load();
    }


    /**
     * Stored record of one purchase; a cancelDate of NOT_SET marks it active.
     */
    public static class Entitlement
    {
        private String userId;
        private String sku;
        private String receiptId;
        public static final long NOT_SET = -1L;
        // denotes when the receipt was purchased
        private long purchaseDate;
        // denotes when the receipt was revoked
        private long cancelDate;

        public long getCancelDate()
        {
            return cancelDate;
        }


        public void setCancelDate(final long cancelDate)
        {
            this.cancelDate = cancelDate;
        }

        public void setReceiptId(final String receiptId)
        {
            this.receiptId = receiptId;
        }

        public String getReceiptId()
        {
            return receiptId;
        }

        public void setPurchaseDate(final long purchaseDate)
        {
            this.purchaseDate = purchaseDate;
        }


        public void setUserId(final String userId)
        {
            this.userId = userId;
        }


        public String getUserId()
        {
            return userId;
        }

        public void setSku(final String sku)
        {
            this.sku = sku;
        }

        public String getSku()
        {
            return sku;
        }

        public long getPurchaseDate()
        {
            return purchaseDate;
        }
    }
}
