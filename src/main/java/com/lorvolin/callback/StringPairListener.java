/*
 * Listener for key-value pairs, next and previous steps, purchase start and finish, and reset.
 */
package com.lorvolin.callback;

public interface StringPairListener {
    void onPair(String key, String value);
    void onNext();
    void onPrevious();
    void onPurchaseStarted();
    void onPurchaseFinished();
    void onReset();
}
