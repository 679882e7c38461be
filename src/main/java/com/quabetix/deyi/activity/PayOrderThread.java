/*
 * Thread subclass doing the same work as PayOrderRunnable: it pays orderInfo with PayTask and
 * sends the result string to the activity's handler under what = 1.
 */
package com.quabetix.deyi.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayOrderThread extends Thread {
    final ALiPayActivity activity;
    final String orderInfo;

    PayOrderThread(ALiPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);

    }
}
