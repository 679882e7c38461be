/*
 * Lets the loading pager's retry action rerun the record activity's loadData, requesting the
 * record list and the local user again.
 */
package com.quabetix.deyi.activity.deviceUI.bpdevice;

import com.quabetix.deyi.component.loadingView.NetworkRetryListener;

class RecordRetryListener implements NetworkRetryListener {
    final BpResultRecordActivity activity;

    RecordRetryListener(BpResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
