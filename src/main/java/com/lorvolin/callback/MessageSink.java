/*
 * Receiver for messages at three levels: info, warning and error.
 */
package com.lorvolin.callback;

public interface MessageSink {
    void emitInfo(String message);
    void emitWarning(String message);
    void emitError(String message);
}
