/*
 * Grid item handler for the offline case: every tap, whatever its position, just calls the
 * activity's NotOnlineDialog.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.widget.AdapterView;

final class NotOnlineItemClickListener implements AdapterView.OnItemClickListener {
	
    final RicecookerActivity activity;

    NotOnlineItemClickListener(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        this.activity.NotOnlineDialog();
    }
}
