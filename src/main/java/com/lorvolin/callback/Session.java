/*
 * Labeled session with start, stop, pause and resume, plus keyed values, data and an
 * IndexedCallback.
 */
package com.lorvolin.callback;

public interface Session extends Labeled {
    void reset();
    void setValue(int key, Object value);
    void setCallback(IndexedCallback callback);
    void setData(Object data);
    void start();
    void stop();
    void pause();
    void resume();
}
