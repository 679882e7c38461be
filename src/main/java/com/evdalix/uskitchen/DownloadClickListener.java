/*
 * Click handler that shows a progress message on the DetailActivity, then starts a
 * DeviceWaitThread and passes it this listener.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class DownloadClickListener
  implements View.OnClickListener
{
  final DetailActivity activity;

  DownloadClickListener(DetailActivity detailActivity)
  {
      activity = detailActivity;
  }

  @Override
  public final void onClick(View view)
  {
      activity.showProgress("菜谱下载中，请稍后");
      new DeviceWaitThread(this).start();
  }
}
