/*
 * Click handler that closes the activity's alert dialog; alrDialog must already exist when it
 * fires.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	
    final RicecookerActivity activity;
    
    DismissDialogClickListener(RicecookerActivity mactivity) {
        this.activity = mactivity;
    }

    public final void onClick(View arg0) {
     activity.alrDialog.dismiss();
    }
}
