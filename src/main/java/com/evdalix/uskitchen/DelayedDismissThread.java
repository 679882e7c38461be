/*
 * Waits six seconds, then closes the activity's first-run dialog if it is still open and the
 * first-run flag is still set, and clears that flag.
 */
package com.evdalix.uskitchen;

final class DelayedDismissThread extends Thread {
    final OvenFunctionActivity activity;

    DelayedDismissThread(OvenFunctionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(6000);
        } catch (InterruptedException e) {
            // An interrupt cuts the wait short, and the check below runs at once.
            e.printStackTrace();
        }

        // The firstRun check stops this from acting after a status report has already dismissed
        // the dialog and cleared the flag.
        if (this.activity.d2 != null && this.activity.d2.isShowing() && this.activity.firstRun)
        {
            this.activity.d2.dismiss();
            OvenFunctionActivity.clearFirstRun(this.activity);
        }
    }
}
