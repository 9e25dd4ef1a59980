/*
 * Receiver that accepts an object frame tagged with an integer mask.
 */
package com.lorvolin.callback;

public interface IndexedSink {
    void putIndexed(int mask, Object frame);
}
