/*
 * Callback fired over a start-to-end long range that notifies the given Listener.
 */
package com.lorvolin.callback;

import com.lorvolin.api.Listener;

public interface RangeCallback {
    void fireRange(long start, long end, Listener listener);
}
