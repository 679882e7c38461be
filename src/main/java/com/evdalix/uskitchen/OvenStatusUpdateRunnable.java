/*
 * Applies one device status report to the oven activity's views and state. A null report marks the
 * device offline and resets the screen. A 52-byte report is parsed into a status frame, which
 * drives the idle or running layout, the three switches and the stored flag states that the switch
 * listeners read. A change of status or flags decides whether a ding plays and the progress dialog
 * closes. At the end the grid adapter is rebuilt only when the online state has changed.
 */
package com.evdalix.uskitchen;

import android.graphics.Color;
import android.view.View;

final class OvenStatusUpdateRunnable implements Runnable {
    final OvenFunctionActivity activity;

    OvenStatusUpdateRunnable(OvenFunctionActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        // Any report, online or not, closes the first-run dialog if it is still open;
        // DelayedDismissThread does the same after six seconds.
        if (this.activity.d2 != null && this.activity.d2.isShowing()) {
            boolean showing = this.activity.d2.isShowing();
            if (showing && this.activity.firstRun) {
                this.activity.d2.dismiss();
                OvenFunctionActivity.clearFirstRun(activity);
            }
        }

        // data is the raw frame; null means no report and is treated as offline.
        byte[] frame = (byte[]) this.data;
        if (frame != null) {
            this.activity.deviceReady = true;
            // pendingState 1 selects the online image set for the grid adapter built below.
            this.activity.pendingState = 1;
            this.activity.img.setImageResource(MResource.getpd("kitchen_bg_ov_z"));
            this.activity.bg.setBackgroundColor(Color.parseColor("#ff8c3d"));
            // Item taps open the function dialog only while online; the offline branch removes
            // this listener.
            this.activity.gv.setOnItemClickListener(this.activity.itemClickListener);
            // Only 52-byte frames are parsed. A frame of another length updates the online visuals
            // above but leaves the status layout and the switch listeners as they were.
            if (frame.length == 52) {
                this.activity.currentDeviceObj = new FlagsStatusFrame(frame);
                // A status that differs from pendingMode means the device switched between idle
                // and running, so a ding plays; for example, pendingMode 0 with a reported status
                // of 3 after a start command.
                if (this.activity.currentDeviceObj.status != this.activity.pendingMode) {
                    AppUtils.initAndPlayDing(this.activity);
                    OvenFunctionActivity.dismissProgressDialog(this.activity);
                } else if (this.activity.currentDeviceObj.flagAt17 != this.activity.upState
                        || this.activity.currentDeviceObj.flagAt18 != this.activity.downState
                        || this.activity.currentDeviceObj.flagAt19 != this.activity.airFryState) {
                    // The status is the same but a flag differs from its stored state, so a toggle
                    // sent from a switch has taken effect and only the progress dialog closes.
                    OvenFunctionActivity.dismissProgressDialog(this.activity);
                }

                // Any status other than 3 or 0 changes no layout and leaves pendingMode unchanged.
                switch (this.activity.currentDeviceObj.status) {
                    case 3: {
                        this.activity.pendingMode = 3;
                        this.activity.bg.setBackgroundResource(MResource.getpd("bg_02"));
                        // visible stays true while the switches are set below, so the listeners
                        // from the previous report ignore these programmatic changes. It is set
                        // back to false at the end of this case.
                        this.activity.visible = true;
                        this.activity.functionLayout.setVisibility(View.GONE);
                        this.activity.statusLayout.setVisibility(View.VISIBLE);
                        this.activity.titleLayout.setVisibility(View.GONE);
                        String temp;
                        // Hours and minutes are zero-padded to two digits: hours 5 and minutes 30
                        // show as 05:30, and hours 12 shows as 12.
                        if (this.activity.currentDeviceObj.hours < 10) {
                            temp = "0" + this.activity.currentDeviceObj.hours;
                        } else {
                            temp = "" + this.activity.currentDeviceObj.hours;
                        }
                        this.activity.firstTag = temp;

                        if (this.activity.currentDeviceObj.minutes < 10) {
                            temp = "0" + this.activity.currentDeviceObj.minutes;
                        } else {
                            temp = "" + this.activity.currentDeviceObj.minutes;
                        }

                        this.activity.secondTag = temp;
                        this.activity.tvTime.setText(this.activity.firstTag + ":" + this.activity.secondTag);
                        this.activity.tvTempratrue.setText(this.activity.currentDeviceObj.temperature + "℃");
                        // The running mode is stored for the switch listeners, which resend it
                        // with one flag changed.
                        this.activity.currentDeviceState = this.activity.currentDeviceObj.mode;

                        this.activity.startImage.setImageResource(MResource.getpd("kitchen_bg_run"));
                        // Modes 1 to 3 show a fixed title and the settings switches. Mode 4 shows
                        // the device name, or a fixed fallback when there is none, and hides the
                        // switches. Any other mode keeps the previous title.
                        switch (this.activity.currentDeviceState) {
                            case 1: {
                                this.activity.tv_title.setText("上烤中");
                                this.activity.settingsLayout.setVisibility(View.VISIBLE);
                                break;
                            }

                            case 2: {
                                this.activity.tv_title.setText("下烤中");
                                this.activity.settingsLayout.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 3: {
                                this.activity.tv_title.setText("上下烤中");
                                this.activity.settingsLayout.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 4: {
                                String label;
                                if (this.activity.deviceName != null) {
                                    label = this.activity.deviceName + "工作中";
                                } else {
                                    label = "云菜谱 工作中";
                                }
                                this.activity.tv_title.setText(label);
                                this.activity.settingsLayout.setVisibility(View.GONE);
                            }
                        }

                        // Each switch mirrors its flag, and the flag is stored so the next report
                        // can detect a change; both branches store the same value.
                        if (this.activity.currentDeviceObj.flagAt17) {
                            this.activity.upState = this.activity.currentDeviceObj.flagAt17;
                            this.activity.switchHotAir.setChecked(true);
                        } else {
                            this.activity.upState = this.activity.currentDeviceObj.flagAt17;
                            this.activity.switchHotAir.setChecked(false);
                        }

                        if (this.activity.currentDeviceObj.flagAt18) {
                            this.activity.downState = this.activity.currentDeviceObj.flagAt18;
                            this.activity.switchLight.setChecked(true);
                        } else {
                            this.activity.downState = this.activity.currentDeviceObj.flagAt18;
                            this.activity.switchLight.setChecked(false);
                        }

                        if (this.activity.currentDeviceObj.flagAt19) {
                            this.activity.airFryState = this.activity.currentDeviceObj.flagAt19;
                            this.activity.switchTurret.setChecked(true);
                        } else {
                            this.activity.airFryState = this.activity.currentDeviceObj.flagAt19;
                            this.activity.switchTurret.setChecked(false);
                        }


                        this.activity.visible = false;
                        break;
                    }

                    // Idle: the function grid and title come back, and the time and temperature
                    // are cleared.
                    case 0: {
                        this.activity.pendingMode = 0;
                        this.activity.functionLayout.setVisibility(View.VISIBLE);
                        this.activity.statusLayout.setVisibility(View.GONE);
                        this.activity.titleLayout.setVisibility(View.VISIBLE);
                        this.activity.ovenTitle.setText("  设备已连接\n选择功能开启");
                        this.activity.tvTime.setText("");
                        this.activity.tvTempratrue.setText("");
                    }
                }

                // New listeners are attached after every parsed frame, once the switches already
                // show the device state, so setting the switches above did not go through these
                // instances.
                this.activity.switchHotAir.setOnCheckedChangeListener(new WorkModeCheckListener(this));
                this.activity.switchLight.setOnCheckedChangeListener(new HeatCheckListener(this));
                this.activity.switchTurret.setOnCheckedChangeListener(new SteamCheckListener(this));
            }

        } else {
            // Offline: grid taps are disabled, the grid switches to the offline image set and any
            // open popup is closed.
            this.activity.deviceReady = false;
            this.activity.pendingState = 0;
            this.activity.ovenTitle.setText("目前设备不在线\n请点击连接设备");
            this.activity.functionLayout.setVisibility(View.VISIBLE);
            this.activity.statusLayout.setVisibility(View.GONE);
            this.activity.titleLayout.setVisibility(View.VISIBLE);
            this.activity.img.setImageResource(MResource.getpd("kitchen_bg_ov_b"));
            this.activity.bg.setBackgroundColor(Color.parseColor("#959595"));
            this.activity.gv.setOnItemClickListener(null);
            if (this.activity.popupWindow != null) {
                boolean showing = this.activity.popupWindow.isShowing();
                if (showing) {
                    this.activity.popupWindow.dismiss();
                }
            }
        }

        // selectedItem -1 forces the first build; after that the adapter is rebuilt only when
        // pendingState flips. For example, -1 followed by an online report builds mode 1, further
        // online reports keep it, and going offline builds mode 0.
        if (this.activity.selectedItem != this.activity.pendingState || this.activity.selectedItem == -1) {
            RiceCookerAdapter adapter = new RiceCookerAdapter(this.activity, this.activity.pendingState);
            this.activity.gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            this.activity.selectedItem = this.activity.pendingState;
        }
    }


    private final Object data;
}
