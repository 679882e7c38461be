/*
 * Closes the activity's wait dialog after six seconds if no status update has closed it yet,
 * clearing firstUpdate so StatusUpdateRunnable does not close it again.
 */
package com.evdalix.uskitchen;

final class DialogDismissThread extends Thread {
    final HealthPotActivity activity;

    DialogDismissThread(HealthPotActivity healthPotActivity) {
        super();
        activity = healthPotActivity;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only cuts the wait short; the check below still runs.
            sleep(6000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(activity.waitDialog != null && activity.waitDialog.isShowing()){
            if(activity.waitDialog.isShowing() && activity.firstUpdate){
                activity.waitDialog.dismiss();
                activity.firstUpdate = false;
            }
        }
    }
}
