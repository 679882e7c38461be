/*
 * Handles taps on the cooking-mode grid by position: position 0 sends a job at once, positions 9
 * and 11 do nothing, and every other position goes to showCookingPop.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.widget.AdapterView;

final class CookingItemClickListener implements AdapterView.OnItemClickListener {
    final RicecookerActivity activity;

    CookingItemClickListener(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void onItemClick(AdapterView arg0, View arg1, int which, long arg3) {
       
        switch (which) {
            // Shows the sending progress dialog, sends a CookJob whose first two arguments are 1
            // and the rest zero, then closes the alert dialog.
            case 0: {
                activity.showProgressDialog("命令发送中，请稍后");
                CookJob j = new CookJob(1, 1, 0, 0, 0, 0, 0, 0, 0, 0);
                activity.device.startJob(j);
                activity.alrDialog.dismiss();
                break;
            }
            case 9:
            // These are the grid's blank cells, whose labels in RiceAdapter are empty.
            case 11:
                break;
                
            default:
            	activity.showCookingPop(which); 
                break;
        }
    }
}
