/*
 * Callback that takes an integer index paired with an arbitrary object value.
 */
package com.lorvolin.callback;

public interface IndexedCallback {
    void accept(int index, Object value);
}
