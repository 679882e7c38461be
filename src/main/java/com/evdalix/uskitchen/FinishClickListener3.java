package com.evdalix.uskitchen;

import android.view.View;

final class FinishClickListener3
  implements View.OnClickListener
{
  final CaptureActivity activity;

  FinishClickListener3(CaptureActivity captureActivity)
  {
    activity = captureActivity;
  }

  @Override
  public final void onClick(View view)
  {
      activity.finish();
  }
}
