/*
 * Listener for a compound button's checked state that keeps a reference to its DetailActivity;
 * onCheckedChanged takes no action.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class DetailCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final DetailActivity activity;

  DetailCheckListener(DetailActivity detailActivity)
  {
    activity = detailActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
  }
}
