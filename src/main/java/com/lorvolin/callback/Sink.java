/*
 * Receiver that accepts either an int or a string value.
 */
package com.lorvolin.callback;

public interface Sink {
    void putInt(int value);
    void putString(String value);
}
