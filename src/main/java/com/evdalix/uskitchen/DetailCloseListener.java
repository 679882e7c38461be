package com.evdalix.uskitchen;

import android.view.View;

final class DetailCloseListener
  implements View.OnClickListener
{
  final DetailActivity activity;

  DetailCloseListener(DetailActivity detailActivity)
  {
    activity = detailActivity;
  }

  @Override
  public final void onClick(View view)
  {
    // When dialogShowing is set, the activity handles the close instead of finishing.
    if (activity.dialogShowing)
      activity.returnResult();
    else
      activity.finish();
  }
}
