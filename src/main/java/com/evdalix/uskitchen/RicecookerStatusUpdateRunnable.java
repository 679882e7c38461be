/*
 * Applies one rice cooker status update to the activity's UI. A null payload marks the device
 * offline and installs the offline click listener. A non-null one marks it online, and a 42-byte
 * payload is parsed as a StatusPacket whose state selects the layouts and texts shown. The grid
 * adapter is rebuilt only when the online flag changes or has never been applied.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class RicecookerStatusUpdateRunnable implements Runnable {
	
	final RicecookerActivity activity;
	
	private final Object data;

	RicecookerStatusUpdateRunnable(RicecookerActivity ricecookerActivity, Object obj) {
        this.activity = ricecookerActivity;
        this.data = obj;
    }

	public final void run() {
        // Closes any pending auto-dismiss alert and clears flagdialog, so a waiting
        // AlertDismissThread finds the flag cleared and leaves later dialogs alone.
        if(activity.alrDialog != null){
        	if(activity.flagdialog){
            	activity.alrDialog.dismiss();
            	activity.flagdialog = false;
        	}

        
        }
        final byte[] statusData = (byte[]) data;
        // Null means no status arrived: offline, yes_no 0, and grid taps go to
        // noconnectitemClickListener.
        if (statusData == null) {
        	activity.isOnline=false;
        	activity.yes_no=0;
        	activity.gridView.setOnItemClickListener(activity.noconnectitemClickListener);
        	activity.dismissDialog();
        } else {
        	activity.isOnline=true;
        	activity.yes_no=1;
        	activity.gridView.setOnItemClickListener(activity.itemClickListener);
           	// A payload of any other length marks the device online but leaves the layouts and
           	// texts unchanged.
           	if (statusData.length == 42) {
           		// Both panels are hidden first; each state case below re-shows the panel it needs,
           		// so a state outside 0 to 3 leaves both hidden.
           		activity.llMain.setVisibility(View.GONE);
        		activity.llStauts.setVisibility(View.GONE);
          	  StatusPacket statusFrame = new StatusPacket(statusData);
          	 
          	  // Compared before the switch updates nowstatus; a change closes the progress dialog
          	  // and plays a sound. States outside 0 to 3 never set nowstatus, so every such packet
          	  // counts as a change.
          	  if(statusFrame.state!=activity.nowstatus){
          			activity.dismissDialog();
          			AppUtils.initAndPlayDing(activity);
          		}
          	  
             switch (statusFrame.state) {
            	case 0 :
            		activity.nowstatus = 0;
                  	activity.llMain.setVisibility(View.VISIBLE);
                  	activity.llStauts.setVisibility(View.GONE);
                    activity.textViewType.setText("");
                    activity.textViewStauts.setText("");
                    activity.textViewProgressTitle.setText("");
                    activity.textViewProgress_hour.setText("");
                    activity.textViewProgress_minute.setText("");
                    break;
                case 1 :
                	activity.nowstatus = 1;
                	activity.llMain.setVisibility(View.GONE);
                 	activity.llStauts.setVisibility(View.VISIBLE);
                	activity.llStauts.setBackgroundResource(MResource.getpd("bg_01"));                	
                    activity.textViewType.setText("保温");
                    activity.textViewStauts.setText("保温中");
                    
                	activity.textViewProgressTitle.setText("已经保温了");
                	activity.rlProgress.setVisibility(View.VISIBLE);
                	
                	// value10 and value11 fill the hour and minute fields of time kept warm; 1 and
                	// 30 show as "1" and "30".
                	activity.textViewProgress_hour.setText(statusFrame.value10+"");
                	activity.textViewProgress_minute.setText(statusFrame.value11+"");
                	
                    break;
                case 2 :
                	activity.nowstatus = 2;
                	activity.llMain.setVisibility(View.GONE);
                 	activity.llStauts.setVisibility(View.VISIBLE);
                	// States 2 and 3 leave the status panel's contents to activity methods that
                	// receive the parsed frame.
                	activity.showHeatPreservationTypeStauts(statusFrame);
                    break;
                case 3 :
                	activity.nowstatus = 3;
                	activity.llMain.setVisibility(View.GONE);
                 	activity.llStauts.setVisibility(View.VISIBLE);
                	activity.showCurrentTypeStauts(statusFrame);
                    break;
              }
            }
        }
        // A currentOnlineStatus of -1 forces the first rebuild. After that, a new RiceAdapter is
        // made only when yes_no flips, for example from 1 to 0 when the device drops.
        if(activity.currentOnlineStatus != activity.yes_no || activity.currentOnlineStatus == -1){
	    	  RiceAdapter mback = new RiceAdapter(activity, activity.yes_no);
			  activity.gridView.setAdapter(mback);  
			  mback.notifyDataSetChanged();
			  activity.currentOnlineStatus = activity.yes_no;
	    }
        
      }
    }
