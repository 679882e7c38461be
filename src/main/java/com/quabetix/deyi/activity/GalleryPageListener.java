/*
 * Page-change callback for the gallery that shows the confirm button and sets lastPage only while
 * the pager scrolls on the last page; the other two callbacks do nothing.
 */
package com.quabetix.deyi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final GalleryImageActivity activity;

    GalleryPageListener(GalleryImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With a 3-page adapter, position 2 shows the button and marks the last page, while
        // positions 0 and 1 hide it and clear the flag.
        if (position == activity.adapter.getCount() - 1) {
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.lastPage = true;
        } else {
            activity.nextButton.setVisibility(View.INVISIBLE);
            activity.lastPage = false;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }
}
