/*
 * Receiver that takes a long value together with the IndexedSink to forward into.
 */
package com.lorvolin.callback;

public interface TimedSink {
    void putTimed(long value, IndexedSink sink);
}
