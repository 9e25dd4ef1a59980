/*
 * Callback fired at a long index that hands its results to an IndexedCallback.
 */
package com.lorvolin.callback;

public interface TimedCallback {
    void fire(long index, IndexedCallback callback);
}
