package com.evdalix.uskitchen;

import android.view.View;

/**
 * Applies one stir-fry cooker status to the screen on the UI thread. null means offline; a
 * 42-byte frame shows the reserved or running job, or the function list when idle.
 */
final class UiUpdater implements Runnable {
    final SauterActivity activity;
    private final Object data;

    UiUpdater(SauterActivity sauterActivity, Object obj) {
        activity = sauterActivity;
        data = obj;
    }

    @Override
    public final void run() {
        byte[] statusData = (byte[]) data;
        if (statusData == null) {
            activity.setFunctionsEnabled(false);
            activity.dismissProgressDialog();
            activity.titleText.setText("目前设备不在线");
            activity.mainScroll.setVisibility(View.VISIBLE);
            activity.statusLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.pendingFunction = -1;
            return;
        }
        activity.setFunctionsEnabled(true);
        if (statusData.length != 42) {
            return;
        }
        StatusPacket packet = new StatusPacket(statusData);
        // A state change closes the progress dialog and plays the ding; while running, a turnover
        // change (byte 17; the switch resends the job in the same state) closes it too.
        if (packet.state != activity.pendingFunction) {
            activity.dismissProgressDialog();
            AppUtils.initAndPlayDing(activity);
            activity.pendingFunction = packet.state;
        } else if (packet.state == 3 && (packet.data[17] != 0) != activity.switchOn) {
            activity.dismissProgressDialog();
        }
        if (packet.state == 2 || packet.state == 3) {
            activity.mainScroll.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.GONE);
            activity.statusLayout.setVisibility(View.VISIBLE);
            if (packet.state == 2) {
                activity.showReserveStatus(new CookStatus(packet));
            } else {
                activity.showWorkingStatus(new CookStatus(packet));
            }
        } else {
            activity.titleText.setText("设备已连接");
            activity.mainScroll.setVisibility(View.VISIBLE);
            activity.statusLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
    }
}
