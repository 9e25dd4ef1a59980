/*
 * Callback contract that receives an Updater and a ShareAction payload.
 */
package com.lorvolin.callback;

import com.lorvolin.model.ShareAction;

public interface Binder {
    void bindUpdater(Updater updater);
    void bindPayload(ShareAction payload);
}
