/*
 * Receives PurchasingService callbacks and turns each response status into calls on the
 * PurchaseManager given at construction. Product data sets the no-ads availability flag, and user
 * data sets or clears the session. Purchase and purchase-update responses set the session before
 * they dispatch receipts, because fulfillment reads its marketplace. Successful responses end with
 * refreshView. Failures reset the flag, show a message or clear the session. This class also
 * requests further pages of purchase updates until a response reports no more.
 */
package com.lorvolin.crossword.billing2;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.Set;

public class PurchaseResponseHandler implements PurchasingListener
{
    private final PurchaseManager manager;
    private static final String TAG = "Crossword";


    public PurchaseResponseHandler(PurchaseManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse response)
    {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

        switch (status)
        {
            case SUCCESSFUL:
                Log.d(TAG, "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                final Set<String> unavailableSkus = response.getUnavailableSkus();
                Log.d(TAG, "onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                // record which SKUs are available and which are not
                manager.onProductsLoaded(response.getProductData());
                manager.onUnavailableSkus(unavailableSkus);
                manager.refreshView();
                break;

            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onProductDataResponse: failed, should retry request");
                // Lowers the availability flag and redraws; stored entitlements and the session
                // are kept.
                manager.reset();
                break;
        }
    }

    /**
     * Callback for {@link PurchasingService#purchase}.
     *
     * @param response
     *            Response containing the user data, the receipt and the status of the purchase request.
     */
    @Override
    public void onPurchaseResponse(final PurchaseResponse response)
    {
        final String requestId = response.getRequestId().toString();
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onPurchaseResponse: requestId (" + requestId + ") userId (" + userId + ") purchaseRequestStatus (" + status + ")");

        switch (status)
        {
            case SUCCESSFUL:
                final Receipt receipt = response.getReceipt();
                // The session must exist before dispatch, since fulfillPurchase reads its
                // marketplace. For an unchanged user id this call does nothing.
                manager.setCurrentUser(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                Log.d(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
                manager.dispatchPurchase(response.getRequestId().toString(), receipt, response.getUserData());
                // Redraws after dispatch so a newly stored entitlement shows up.
                manager.refreshView();
                break;
            case ALREADY_PURCHASED:
                // Only logged; no receipt is dispatched and the view is not refreshed.
                Log.i(TAG, "onPurchaseResponse: already purchased, you should verify the entitlement purchase on your side and make sure the purchase was granted to customer");
                break;
            case INVALID_SKU:
                Log.d(TAG, "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                // Always names the no-ads SKU, the only product. This lowers its flag and shows
                // the unavailable message.
                Set<String> invalidSkus = new HashSet<String>();
                invalidSkus.add(StoreProduct.NO_AD.getSku());
                manager.onUnavailableSkus(invalidSkus);
                break;
            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onPurchaseResponse: failed so remove purchase request from local storage");
                // Shows the failure message; no stored entitlement is changed.
                manager.onPurchaseFailed(StoreProduct.NO_AD.getSku());
                break;
        }
    }

    /**
     * Callback for {@link PurchasingService#getPurchaseUpdates}, delivering receipts of earlier purchases.
     *
     * @param response
     *            Response containing the user data, the receipts and the status of the request.
     */
    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response)
    {
        Log.d(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus()
                + ") userId (" + response.getUserData().getUserId() + ")");

        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();

        switch (status)
        {
            case SUCCESSFUL:
                // process every receipt and request further pages while more are available
                manager.setCurrentUser(response.getUserData().getUserId(), response.getUserData().getMarketplace());

                // Each receipt takes the same path as a live purchase. Canceled ones revoke stored
                // entitlements, and the rest are recorded and reported fulfilled again.
                for (final Receipt receipt : response.getReceipts())
                {
                    manager.dispatchPurchase(response.getRequestId().toString(), receipt, response.getUserData());
                }

                if (response.hasMore())
                {
                    // The next page arrives as another call to this method, which dispatches its
                    // receipts and asks again until hasMore is false.
                    PurchasingService.getPurchaseUpdates(false);
                }

                // Runs for every page, not only the last.
                manager.refreshView();
                break;
            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onProductDataResponse: failed, should retry request");
                manager.reset();
                break;
        }


    }

    /**
     * Callback for {@link PurchasingService#getUserData}; sets the current user from the response.
     *
     * @param response
     *            Response containing the user id and marketplace of the user.
     */
    @Override
    public void onUserDataResponse(final UserDataResponse response)
    {
        Log.d(TAG, "onGetUserDataResponse: requestId (" + response.getRequestId()
                + ") userIdRequestStatus: " + response.getRequestStatus() + ")");

        final UserDataResponse.RequestStatus status = response.getRequestStatus();
        switch (status)
        {
            case SUCCESSFUL:
                Log.d(TAG, "onUserDataResponse: get user id (" + response.getUserData().getUserId()
                        + ", marketplace (" + response.getUserData().getMarketplace() + ") ");

                manager.setCurrentUser(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                break;

            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onUserDataResponse failed, status code is " + status);
                // With a null id, the view is refreshed only if a session existed.
                manager.setCurrentUser(null, null);
                break;
        }
    }
}
