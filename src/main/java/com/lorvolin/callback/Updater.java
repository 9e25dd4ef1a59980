/*
 * Applies a value, a delta from a previous value, or a reset to a ShareAction.
 */
package com.lorvolin.callback;

import com.lorvolin.model.ShareAction;

public interface Updater {
    void applyValue(ShareAction action, Object value);
    void applyDelta(ShareAction action, Object prev);
    void applyReset(ShareAction action, Object curr);
}
