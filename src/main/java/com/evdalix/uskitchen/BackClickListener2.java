package com.evdalix.uskitchen;

import android.view.View;

final class BackClickListener2
  implements View.OnClickListener
{
  final CookStepActivity activity;

  BackClickListener2(CookStepActivity cookStepActivity)
  {
    activity = cookStepActivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.onBackPressed();
  }
}
