/*
 * Runs off the main thread to ask the Alipay SDK whether an account exists, then posts the boolean
 * to the activity's handler as message 2, which PayResultHandler shows in a toast.
 */
package com.quabetix.deyi.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayCheckRunnable implements Runnable {
    final ALiPayActivity activity;

    PayCheckRunnable(ALiPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        boolean isExist = payTask.checkAccountIfExist();

        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.handler.sendMessage(msg);
    }
}
