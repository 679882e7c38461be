/*
 * Applies one status result from the poller to the health pot screen. A null result means the
 * device is offline: state resets, modes are disabled and the connect prompt shows. Any other
 * result enables modes, and only a 70-byte frame is parsed, its value3 choosing the idle,
 * keep-warm, reserve or working view and being stored as activity.mode. A change of mode closes
 * the progress dialog and plays a sound before the views change.
 */
package com.evdalix.uskitchen;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

final class StatusUpdateRunnable implements Runnable {
    final HealthPotActivity activity;
    private final Object result;

    StatusUpdateRunnable(HealthPotActivity healthPotActivity, Object _result) {
        super();
        activity = healthPotActivity;
        result = _result;
    }

    @Override
    public final void run() {
        // The first update of either kind closes the wait dialog; DialogDismissThread does the
        // same after six seconds, and clearing firstUpdate makes whichever comes second do
        // nothing.
        if(activity.waitDialog != null && activity.waitDialog.isShowing()){
            if(activity.waitDialog.isShowing() && activity.firstUpdate){
                activity.waitDialog.dismiss();
                activity.firstUpdate = false;
            }
        }
        byte[] data = (byte[]) result;
        // The poller passes null when its wait returned -1.
        if (data == null) {
            //offline
            activity.pending = false;
            activity.selectedType = 0;
            HealthPotActivity.setModesEnabled(activity, false);
            activity.statusLayout.setBackgroundColor(Color.parseColor("#959595"));
            activity.ovTitleIcon.setImageResource(MResource.getpd("kitchen_bg_ov_b"));
            activity.ovTitleLayout.setVisibility(View.VISIBLE);  //开始连接 显示
            activity.backButton.setVisibility(View.VISIBLE);   //返回按钮显示
            activity.statusLayout.setVisibility(View.GONE);   //心跳区域隐藏
            activity.ovTitleText.setText("目前设备不在线\n请点击连接设备");
        } else {
            activity.pending = true;
            activity.selectedType = 1;
            HealthPotActivity.setModesEnabled(activity, true);
            // Frames of any other length still enable modes above but leave the status views as
            // they were.
            if (data.length == 70) {
                activity.ovTitleIcon.setImageResource(MResource.getpd("kitchen_bg_heal_z"));
                activity.statusLayout.setBackgroundResource(MResource.getpd("bg_11"));
                DeviceStatusPacket packet = new DeviceStatusPacket(data);
                // Comparing before the switch stores the new mode means the sound plays once per
                // transition, e.g. 1 to 3, not on every frame.
                if (packet.value3 != activity.mode) {
                    HealthPotActivity.dismissProgressDialog(activity);
                    AppUtils.initAndPlayDing(activity);
                }
                switch (packet.value3) {
                    case 0:
                        //idle status
                        activity.mode = 0;
                        activity.ovTitleLayout.setVisibility(View.VISIBLE);
                        activity.backButton.setVisibility(View.VISIBLE);
                        activity.statusLayout.setVisibility(View.GONE);
                        activity.ovTitleText.setText("  设备已连接\n选择功能开启");
                        activity.typeView.setText("");
                        activity.tempView.setText("");
                        activity.statusView.setText("");
                        activity.progressTitleView.setText("");
                        activity.progressTimeView.setText("");
                        break;
                    case 1:
                        activity.mode = 1;
                        activity.backButton.setVisibility(View.GONE);
                        activity.ovTitleLayout.setVisibility(View.GONE);
                        activity.statusLayout.setVisibility(View.VISIBLE);
                        activity.titleView.setText("保温");
                        activity.typeView.setText("保温");
                        activity.statusView.setText("保温中");
                        activity.progressTitleView.setText("已经\n保温");
                        activity.progressLayout.setVisibility(View.VISIBLE);
                        // The keep-warm elapsed time is zero-padded, so value10 = 5 and value11 =
                        // 30 show '05:30'.
                        if(packet.value10 < 10){
                            activity.hourText = "0" + packet.value10;
                        }else{
                            activity.hourText = "" + packet.value10;
                        }

                        if(packet.value11 < 10){
                            activity.minuteText = "0" + packet.value11;
                        }else{
                            activity.minuteText = "" + packet.value11;
                        }
                        activity.progressTimeView.setText(activity.hourText + ":" + activity.minuteText);
                        break;
                    case 2:
                        activity.mode = 2;
                        activity.backButton.setVisibility(View.GONE);
                        activity.ovTitleLayout.setVisibility(View.GONE);
                        activity.statusLayout.setVisibility(View.VISIBLE);
                        // The reserve and working views are filled by the activity's helpers from
                        // the packet.
                        HealthPotActivity.showReserveStatus(activity, packet);
                        break;
                    case 3:
                        activity.mode = 3;
                        activity.backButton.setVisibility(View.GONE);
                        activity.ovTitleLayout.setVisibility(View.GONE);
                        activity.statusLayout.setVisibility(View.VISIBLE);
                        HealthPotActivity.showWorkStatus(activity, packet);
                        break;
                    default:
                        break;
                }
            }
        }
        // lastType -1 forces a refresh; otherwise modes are enabled again only when selectedType
        // differs from lastType, using pending, which is true exactly when data was non-null.
        if(activity.lastType != activity.selectedType || activity.lastType == -1){
            Log.e("currentOnlineStatus", "" + activity.lastType);
            HealthPotActivity.setModesEnabled(activity, activity.pending);
        }
    }
}
