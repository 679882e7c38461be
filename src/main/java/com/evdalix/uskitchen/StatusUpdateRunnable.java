package com.evdalix.uskitchen;

import android.graphics.Color;
import android.util.Log;

final class StatusUpdateRunnable implements Runnable {
    final HealthPotActivity activity;
    private final Object result;

    StatusUpdateRunnable(HealthPotActivity healthPotActivity, Object _result) {
        super();
        activity = healthPotActivity;
        result = _result;
    }

    /**
     * Applies one poll result. null means offline, a 70-byte array is parsed as a status packet,
     * and any other length only marks online.
     */
    @Override
    public final void run() {
        // Any result closes the connect dialog, so the first reply, online or not, ends the wait.
        if(activity.connectDialog != null && activity.connectDialog.isShowing()){
            if(activity.connectDialog.isShowing() && activity.connectDialogShowing){
                activity.connectDialog.dismiss();
                activity.connectDialogShowing = false;
            }
        }
        byte[] data = (byte[]) result;
        if (data == null) {
            //offline
            activity.online = false;
            activity.onlineStatus = 0;
            activity.updateHeatStatus(false);
            activity.statusLayout.setBackgroundColor(Color.parseColor("#959595"));
            activity.statusImage.setImageResource(MResource.getpd("kitchen_bg_ov_b"));
            // 0 is View.VISIBLE and 8 is View.GONE.
            activity.connectButton.setVisibility(0);  //开始连接 显示
            activity.backButton.setVisibility(0);   //返回按钮显示
            activity.heartbeatLayout.setVisibility(8);   //心跳区域隐藏
            activity.statusText.setText("目前设备不在线\n请点击连接设备");
        } else {
            activity.online = true;
            activity.onlineStatus = 1;
            activity.updateHeatStatus(true);
            if (data.length == 70) {
                activity.statusImage.setImageResource(MResource.getpd("kitchen_bg_heal_z"));
                activity.statusLayout.setBackgroundResource(MResource.getpd("bg_11"));
                DeviceStatusPacket packet = new DeviceStatusPacket(data);
                // A mode change plays the ding and resets dial state before the new mode is
                // applied.
                if (packet.value3 != activity.currentMode) {
                    AppUtils.initAndPlayDing(activity);
                    activity.initDialDingParams();
                }
                // value3 selects the mode: 0 idle, 1 keep-warm, and 2 and 3 are passed to the
                // activity. Other values leave the screen unchanged.
                switch (packet.value3) {
                    case 0:
                        //idle status
                        activity.currentMode = 0;
                        activity.connectButton.setVisibility(0);
                        activity.backButton.setVisibility(0);
                        activity.heartbeatLayout.setVisibility(8);
                        activity.statusText.setText("  设备已连接\n选择功能开启");
                        activity.modeText.setText("");
                        activity.detailText.setText("");
                        activity.stateText.setText("");
                        activity.elapsedLabel.setText("");
                        activity.elapsedTimeText.setText("");
                        break;
                    case 1:
                        activity.currentMode = 1;
                        activity.backButton.setVisibility(8);
                        activity.connectButton.setVisibility(8);
                        activity.heartbeatLayout.setVisibility(0);
                        activity.functionText.setText("保温");
                        activity.modeText.setText("保温");
                        activity.stateText.setText("保温中");
                        activity.elapsedLabel.setText("已经\n保温");
                        activity.elapsedLayout.setVisibility(0);
                        // value10 and value11 show as two-digit hours and minutes; for example, 5
                        // and 7 give "05:07".
                        if(packet.value10 < 10){
                            activity.elapsedHours = "0" + packet.value10;
                        }else{
                            activity.elapsedHours = "" + packet.value10;
                        }

                        if(packet.value11 < 10){
                            activity.elapsedMinutes = "0" + packet.value11;
                        }else{
                            activity.elapsedMinutes = "" + packet.value11;
                        }
                        activity.elapsedTimeText.setText(activity.elapsedHours + ":" + activity.elapsedMinutes);
                        break;
                    case 2:
                        activity.currentMode = 2;
                        activity.backButton.setVisibility(8);
                        activity.connectButton.setVisibility(8);
                        activity.heartbeatLayout.setVisibility(0);
                        activity.onJobTimeChanged(packet);
                        break;
                    case 3:
                        activity.currentMode = 3;
                        activity.backButton.setVisibility(8);
                        activity.connectButton.setVisibility(8);
                        activity.heartbeatLayout.setVisibility(0);
                        activity.onJobProgressChanged(packet);
                        break;
                    default:
                        break;
                }
            }
        }
        // Heat status is refreshed again when the online state differs from currentOnlineStatus,
        // or while that is still -1.
        if(activity.currentOnlineStatus != activity.onlineStatus || activity.currentOnlineStatus == -1){
            Log.e("currentOnlineStatus", "" + activity.currentOnlineStatus);
            activity.updateHeatStatus(activity.online);
        }
    }
}
