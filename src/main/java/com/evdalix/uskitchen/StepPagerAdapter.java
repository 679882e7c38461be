/*
 * Pager adapter whose pages are the views held in CookStepActivity.stepViews. The page object is
 * the view itself: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject is plain identity.
 */
package com.evdalix.uskitchen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class StepPagerAdapter extends PagerAdapter
{
  final CookStepActivity activity;

  StepPagerAdapter(CookStepActivity cookStepActivity)
  {
    activity = cookStepActivity;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)activity.stepViews.get(position));
  }

  @Override
  public final int getCount()
  {
    // The count is read live from the list, so after the list changes the pager has to be told
    // through notifyDataSetChanged.
    return activity.stepViews.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
      container.addView((View)activity.stepViews.get(position));
      return activity.stepViews.get(position);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
