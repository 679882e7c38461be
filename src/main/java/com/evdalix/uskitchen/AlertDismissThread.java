/*
 * Waits six seconds on its own thread, then closes the activity's alert dialog if it is still
 * showing and flagdialog is still set.
 */
package com.evdalix.uskitchen;

final class AlertDismissThread extends Thread {
	
    final RicecookerActivity activity;

    AlertDismissThread(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void run() {
        try {
            sleep(6000);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }
        if (activity.alrDialog != null && activity.alrDialog.isShowing()) {
            // flagdialog gates the dismissal, so clearing it elsewhere before the delay ends
            // leaves the dialog open.
            if (activity.flagdialog) {
            	activity.alrDialog.dismiss();
            	activity.flagdialog = false;
            }
        }
    }
}
