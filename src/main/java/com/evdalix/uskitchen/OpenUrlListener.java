package com.evdalix.uskitchen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlListener
  implements View.OnClickListener
{
  final DetailActivity activity;

  OpenUrlListener(DetailActivity detailActivity)
  {
      activity = detailActivity;
  }

  @Override
  public final void onClick(View view){
      // Opens activity.defaultUrl in any app that handles ACTION_VIEW. defaultUrl must not be null
      // for Uri.parse.
      Intent intent = new Intent();
      intent.setData(Uri.parse(activity.defaultUrl));
      intent.setAction("android.intent.action.VIEW");
      activity.startActivity(intent);
  }
}
