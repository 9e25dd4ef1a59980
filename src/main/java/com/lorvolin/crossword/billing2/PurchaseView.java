/*
 * Receives store state changes and text messages from PurchaseManager.
 */
package com.lorvolin.crossword.billing2;

public interface PurchaseView
{
    public void updateStoreState(int resId, boolean enabled, boolean availableAction);

    public void showMessage(String msg);
}
