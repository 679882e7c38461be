/*
 * Click handler that finishes the rice cooker screen, whichever view was clicked.
 */
package com.evdalix.uskitchen;

import android.view.View;

/**
 * Closes the activity on any click.
 */
final class RicecookerFinishClickListener implements View.OnClickListener {
	
    final RicecookerActivity activity;

    RicecookerFinishClickListener(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void onClick(View arg0) {
        this.activity.finish();
    }
}
