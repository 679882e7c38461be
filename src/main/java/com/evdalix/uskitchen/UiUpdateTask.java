/*
 * Applies one status update to the pressure cooker activity's UI. A null payload marks the device
 * offline, restores the main and title panels and disables the mode controls. A non-null one
 * enables them, and a payload of 2 + 32 + 9 = 43 bytes is parsed as a TwoValueStatusFrame whose
 * state picks the panel and texts. Finally, mode enablement is reapplied when noSelection differs
 * from lastType or is -1.
 */
package com.evdalix.uskitchen;

import android.util.Log;
import android.view.View;

final class UiUpdateTask implements Runnable {
	
    final PressureCookerLingfengActivity activity;
    private final Object data;

    UiUpdateTask(PressureCookerLingfengActivity pcLingfengActivity, Object obj) {
        this.activity = pcLingfengActivity;
        this.data = obj;
    }

    public final void run() {
		byte[] statusData = (byte[]) data;
		if (statusData == null) {
            // lastType records this update's result, 0 for offline and 1 for online, for the
            // comparison at the end.
            activity.isReady = false;
            activity.lastType = 0;
            activity.mainLayout.setVisibility(View.VISIBLE);
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.statusLayout.setVisibility(View.GONE);
			// The status label reads 不在线 (offline).
			activity.statusLabel.setText("不在线");
            PressureCookerLingfengActivity.setModesEnabled(activity, false);
            activity.updateOnlineView();
            
		} else {
            activity.isReady = true;
            activity.lastType = 1;
            PressureCookerLingfengActivity.setModesEnabled(activity, true);
            // Payloads of other lengths enable the modes but leave the panels and texts as they
            // were, and they skip updateOnlineView.
            if (statusData.length == 2 + 32 + 9) {
                activity.updateOnlineView();
              TwoValueStatusFrame status = new TwoValueStatusFrame(statusData);
                // A state change closes the progress dialog.
                if (status.state != activity.lastState) {
                    PressureCookerLingfengActivity.dismissProgress(activity);
                    // lastState is updated here rather than per case, so states outside 0 to 3 are
                    // remembered too and do not close the dialog again on the next packet.
                    activity.lastState = status.state;
                }
                switch (status.state) {
                  // State 0 is idle: the main and title panels return, every status text is
                  // cleared and the label reads 待机中 (standby).
                  case 0:
                    activity.mainLayout.setVisibility(View.VISIBLE);
                    activity.titleLayout.setVisibility(View.VISIBLE);
                    activity.statusLayout.setVisibility(View.GONE);
                    activity.statusLabel.setText("待机中");
                    activity.typeText.setText("");
                    activity.tempText.setText("");
                    activity.stateText.setText("");
                    activity.progressTitleText.setText("");
                    activity.progressText.setText("");
                    break;
                  
                    case 1 :
                  	    activity.titleLayout.setVisibility(View.GONE);
                      	activity.cookIcon.setImageResource(MResource.getpd("baowend") );
                   	    activity.modeIcon.setImageResource(MResource.getpd("icon_01_1") );
                   	    activity.mainLayout.setVisibility(View.GONE);
                   	    activity.statusLayout.setVisibility(View.VISIBLE);
                        activity.typeText.setText("保温");
                   	    activity.stateText.setText("保温中");              
                      	activity.progressTitleText.setText("已保温时间");
                   	    activity.progressLayout.setVisibility(View.VISIBLE);               	 
                      	// Time kept warm from value10 hours and value11 minutes; 2 and 5 give
                      	// "2小时5分钟".
                      	activity.progressText.setText(status.value10+"小时"+status.value11+"分钟");
                      	
                    break;
                case 2 :
                	activity.titleLayout.setVisibility(View.GONE);
                    activity.mainLayout.setVisibility(View.GONE);
                    activity.statusLayout.setVisibility(View.VISIBLE);
                  // States 2 and 3 hide the title and main panels and hand the parsed frame to the
                  // activity's static helpers.
                  PressureCookerLingfengActivity.showReservation(activity, status);	          	     
                	  
                    break;
                case 3 :
                  	activity.titleLayout.setVisibility(View.GONE);
                  	activity.mainLayout.setVisibility(View.GONE);
                    activity.statusLayout.setVisibility(View.VISIBLE);               
                    PressureCookerLingfengActivity.showRunning(activity, status);	
            
                    break;
                }
            }
        }
      // Logs noSelection and reapplies setModesEnabled with isReady whenever noSelection differs
      // from lastType or equals -1; this method never assigns noSelection.
      if (activity.noSelection != activity.lastType || activity.noSelection == -1) {
          Log.e("currentOnlineStatus", new StringBuilder(String.valueOf(activity.noSelection)).toString());
     	  PressureCookerLingfengActivity.setModesEnabled(activity, activity.isReady);
      }
    }

}
