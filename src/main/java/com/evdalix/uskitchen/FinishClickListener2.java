package com.evdalix.uskitchen;

import android.view.View;

/**
 * Closes the activity on any click.
 */
final class FinishClickListener2 implements View.OnClickListener {
	
    final RicecookerActivity activity;

    FinishClickListener2(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void onClick(View arg0) {
        this.activity.finish();
    }
}
