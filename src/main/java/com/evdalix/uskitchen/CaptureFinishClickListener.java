/*
 * Closes the capture screen on click by finishing the CaptureActivity it was given.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class CaptureFinishClickListener
  implements View.OnClickListener
{
  final CaptureActivity activity;

  CaptureFinishClickListener(CaptureActivity captureActivity)
  {
    activity = captureActivity;
  }

  @Override
  public final void onClick(View view)
  {
      activity.finish();
  }
}
