/*
 * Clears the main activity's isExit flag on every message this handler receives, whatever the
 * message's what or payload.
 */
package com.quabetix.deyi.activity;

import android.os.Handler;
import android.os.Message;

class EcmobileHandler extends Handler {
    final EcmobileMainActivity activity;

    EcmobileHandler(EcmobileMainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.isExit = false;
    }
}
