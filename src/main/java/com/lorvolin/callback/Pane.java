/*
 * Pane that shows, hides, reports its visibility and takes a PreferenceStore callback.
 */
package com.lorvolin.callback;

import com.lorvolin.storage.PreferenceStore;

public interface Pane {
    void show();
    void attachCallback(PreferenceStore callback);
    void hide();
    boolean isVisible();
}
