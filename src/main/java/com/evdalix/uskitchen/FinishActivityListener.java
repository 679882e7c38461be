/*
 * Finishes the given activity from any of three triggers: a dialog being cancelled, a dialog
 * button being clicked, or being run as a Runnable, such as one posted to a Handler.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener that closes the specified Activity.
 */
public final class FinishActivityListener implements DialogInterface.OnCancelListener,
                                               DialogInterface.OnClickListener,
                                               Runnable {
  private final Activity activity;

  public FinishActivityListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    activity.finish();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Which button was pressed is ignored.
    activity.finish();
  }

  // Runnable
  @Override
  public void run() {
    activity.finish();
  }
}
