/*
 * Submits orderInfo through the Alipay SDK's PayTask and forwards the raw result string to the
 * activity's handler.
 */
package com.quabetix.deyi.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayOrderRunnable implements Runnable {
    final ALiPayActivity activity;
    final String orderInfo;

    PayOrderRunnable(ALiPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // Message 1 is the payment-result case in PayResultHandler, which parses the string into a
        // status code.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
