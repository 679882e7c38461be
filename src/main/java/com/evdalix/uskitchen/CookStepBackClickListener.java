/*
 * On click, runs the cook-step screen's own back handling, the same as pressing the back key.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class CookStepBackClickListener
  implements View.OnClickListener
{
  final CookStepActivity activity;

  CookStepBackClickListener(CookStepActivity cookStepActivity)
  {
    activity = cookStepActivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.onBackPressed();
  }
}
