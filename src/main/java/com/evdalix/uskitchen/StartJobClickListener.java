/*
 * Builds and sends a CookJob for the mode fixed at construction, then closes the alert dialog. The
 * cook time comes from the sethour and setmins pickers. When the reservation button is checked,
 * the reservation time comes from rsHours and rsMmins. Each mode case chooses which of these it
 * passes on. The first CookJob argument is 3 without a reservation and 2 with one.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.widget.RadioButton;

final class StartJobClickListener implements View.OnClickListener {
	
    final RicecookerActivity activity;
    
    private final RadioButton reserveButton;
    private final int mode;

    StartJobClickListener(RicecookerActivity mactivity, RadioButton rb, int which) {
        this.activity = mactivity;
        this.reserveButton = rb;
        this.mode = which;
    }

    public final void onClick(View arg0) {
      int reserve_hour = 0;
 	  int reserve_minute = 0;
 	  // The reservation hour and minute stay 0 unless the button is checked.
 	  int reserve = 3;
        int i = mode;
      	
      	// Parsed for every mode, even those whose case ignores them. A picker value that is not an
      	// integer throws NumberFormatException before any dialog opens or job is sent.
      	int cook_hour = Integer.parseInt(activity.sethour.getData());
      	int cook_minute = Integer.parseInt(activity.setmins.getData());

      	if (reserveButton.isChecked()) {
  		reserve = 2;
  		reserve_hour = Integer.parseInt(activity.rsHours.getData());
  		reserve_minute =  Integer.parseInt(activity.rsMmins.getData());

  	}
      	activity.showProgressDialog("命令发送中，请稍后");
     
        // The third and fourth arguments carry hour and minute. Modes 1, 2, 6 and 8 send fixed
        // times of 0:45, 0:35, 0:45 and 0:25. Modes 3, 4, 5 and 7 send the picker time, and mode
        // 10 sends 0:00.
        switch (i) {
            case 1:{
            	  CookJob j = new CookJob(reserve, 1, 0, 45, 0, reserve_hour, reserve_minute, 0, 0, 0);
            	  activity.device.startJob(j);
                break;
            }
            case 2:{
            	CookJob j = new CookJob(reserve, 2, 0, 35, 0, reserve_hour, reserve_minute, 0, 0, 0);
              	  activity.device.startJob(j);
                break;
            }
            case 3:{
            	CookJob j = new CookJob(reserve, 3, cook_hour, cook_minute, 0, reserve_hour, reserve_minute, 0, 0, 0);
                   activity.device.startJob(j);	    
          
                break;
            }
            case 4:{
            	CookJob j = new CookJob(reserve, 4, cook_hour, cook_minute, 0, reserve_hour, reserve_minute, 0, 0, 0);
                  activity.device.startJob(j);			
            	break;
            }		
            case 5:{
            	CookJob j = new CookJob(reserve, 5, cook_hour, cook_minute, 0, reserve_hour, reserve_minute, 0, 0, 0);
                  activity.device.startJob(j);			 
                  	break;		
            }
            // Modes 6 and 7 pass zeros for the reservation time even when reserve is 2.
            case 6:{
            	CookJob j = new CookJob(reserve, 6, 0, 45, 0, 0, 0, 0, 0, 0);
                  activity.device.startJob(j);		
                  	break;		             
            }
            case 7:{
            	CookJob j = new CookJob(reserve, 7, cook_hour, cook_minute, 0, 0, 0, 0, 0, 0);
                   activity.device.startJob(j);
            	break;
            }
            case 8:{
            	CookJob j = new CookJob(reserve, 8, 0, 25, 0, reserve_hour, reserve_minute, 0, 0, 0);
                  activity.device.startJob(j);			
            	break;
            }
            case 10:{
            	CookJob j = new CookJob(reserve, 10, 0, 0, 0, reserve_hour, reserve_minute, 0, 0, 0);
                  activity.device.startJob(j);				
            	break;
            }
        }
        // Reached for every mode, including those with no case, such as 9. Those send nothing but
        // still show the progress dialog before the alert closes.
        activity.alrDialog.dismiss();
    }
}
