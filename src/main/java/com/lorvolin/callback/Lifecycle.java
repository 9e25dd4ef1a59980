/*
 * Key-value store that can be loaded, saved, cleared and queried for readiness.
 */
package com.lorvolin.callback;

public interface Lifecycle {
    void storeEntry(String key, String value);
    boolean isReady();
    void load();
    void save();
    void clear();
}
