package com.lorvolin.crossword.billing2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entitlement purchases recorded on this device, kept in the app's SharedPreferences
 * ("entitlements"): one JSON record (user id, sku, purchase and cancel date) under each receipt id.
 * A cancel date of -1 means the entitlement is active.
 */
public class EntitlementStorage
{
    private static final String TAG = "Crossword";
    private static final String PREFS_NAME = "entitlements";

    private final SharedPreferences prefs;
    private final Map<String, PurchaseManager.Entitlement> entitlements = new LinkedHashMap<String, PurchaseManager.Entitlement>();

    public EntitlementStorage(final Context context)
    {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    /** The user's entitlement to the sku: an active one if there is any, else the last revoked one, else null. */
    public PurchaseManager.Entitlement findEntitlement(final String userId, final String sku)
    {
        PurchaseManager.Entitlement found = null;
        for (final PurchaseManager.Entitlement entitlement : entitlements.values())
        {
            if (userId.equals(entitlement.getUserId()) && sku.equals(entitlement.getSku()))
            {
                found = entitlement;
                if (entitlement.getCancelDate() == PurchaseManager.Entitlement.NOT_SET)
                {
                    break;
                }
            }
        }
        return found;
    }

    public PurchaseManager.Entitlement findEntitlementByReceipt(final String receiptId)
    {
        return entitlements.get(receiptId);
    }

    public void savePurchase(final String receiptId, final String userId, final String sku, final long purchaseDate, final long cancelDate)
    {
        final PurchaseManager.Entitlement entitlement = new PurchaseManager.Entitlement();
        entitlement.setReceiptId(receiptId);
        entitlement.setUserId(userId);
        entitlement.setSku(sku);
        entitlement.setPurchaseDate(purchaseDate);
        entitlement.setCancelDate(cancelDate);
        entitlements.put(receiptId, entitlement);
        write(entitlement);
    }

    public void cancelEntitlement(final String receiptId, final long cancelDate)
    {
        final PurchaseManager.Entitlement entitlement = entitlements.get(receiptId);
        if (entitlement == null)
        {
            return;
        }
        entitlement.setCancelDate(cancelDate);
        write(entitlement);
    }

    /** Asks the store for every receipt of the user again; each comes back through the purchasing listener and is recorded anew. */
    public void restore()
    {
        PurchasingService.getPurchaseUpdates(true);
    }

    /** Reads the records saved in the SharedPreferences; an unreadable record is skipped. */
    public void load()
    {
        entitlements.clear();
        for (final Map.Entry<String, ?> entry : prefs.getAll().entrySet())
        {
            try
            {
                final JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                final PurchaseManager.Entitlement entitlement = new PurchaseManager.Entitlement();
                entitlement.setReceiptId(entry.getKey());
                entitlement.setUserId(json.getString("userId"));
                entitlement.setSku(json.getString("sku"));
                entitlement.setPurchaseDate(json.getLong("purchaseDate"));
                entitlement.setCancelDate(json.getLong("cancelDate"));
                entitlements.put(entry.getKey(), entitlement);
            }
            catch (final JSONException e)
            {
                Log.w(TAG, "Skipped an unreadable entitlement record " + entry.getKey());
            }
        }
    }

    private void write(final PurchaseManager.Entitlement entitlement)
    {
        final JSONObject json = new JSONObject();
        try
        {
            json.put("userId", entitlement.getUserId());
            json.put("sku", entitlement.getSku());
            json.put("purchaseDate", entitlement.getPurchaseDate());
            json.put("cancelDate", entitlement.getCancelDate());
        }
        catch (final JSONException e)
        {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString(entitlement.getReceiptId(), json.toString()).apply();
    }
}
