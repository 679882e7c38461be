/*
 * Handles payment messages for the pay activity. Message 1 carries a result string whose parsed
 * status chooses the message shown and whether onPayResult is called with true or false. Message 2
 * carries the account check result and is only shown as a toast; other codes are ignored.
 */
package com.quabetix.deyi.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quabetix.deyi.util.pay.PayResult;

class PayResultHandler extends Handler {
    final ALiPayActivity activity;

    PayResultHandler(ALiPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();

                String resultStatus = payResult.getResultStatus();

                // Status 9000 is the success case and reports true to the activity.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showMessage("支付成功");
                    activity.onPayResult(true);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    activity.showMessage("支付结果确认中");
                } else {
                    activity.showMessage("支付失败");
                    activity.onPayResult(false);
                }
                break;
            }
            case 2:
                Toast.makeText(activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }
}
