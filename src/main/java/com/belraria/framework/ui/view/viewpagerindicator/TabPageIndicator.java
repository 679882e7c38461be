/*
 * Shows a row of equal-width text tabs, one per pager page and titled from the adapter, draws a
 * 2dp line in the line colour under the current tab, and keeps tabs and pager in step.
 * setViewPager must come first: it takes the pager's page-change listener slot and builds the
 * tabs, and the other methods use the pager it stores. Swipes arrive through onPageSelected and
 * taps through onClick, and both end in selectTab, which stores mCurrentPage for onDraw. A
 * listener set on the indicator receives the pager callbacks it forwards.
 */
package com.belraria.framework.ui.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page (the adapter's page titles) over a ViewPager; a line in the line colour marks the
 * current tab, and a tap on a tab turns to its page.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Its colour is used for the underline and also as the text colour of the selected tab.
     */
    private final Paint linePaint = new Paint();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Index of the marked tab; written only by selectTab and read by onDraw.
     */
    private int mCurrentPage;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFFF6600);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Replaces any listener the pager had, so callers register theirs on this indicator
        // instead.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so the tab count follows the adapter's current count.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 10dp in pixels, truncated: a density of 2.0 gives 20px above and below each title.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // The page index stored here is read back by onClick.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(viewPager.getCurrentItem());
    }

    public void setLinePaintColor(int color) {
        linePaint.setColor(color);
        // Only the underline is redrawn here; tab text colours are set in selectTab.
        invalidate();
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        // selectTab is called directly rather than waiting for the pager's onPageSelected
        // callback.
        selectTab(item);
    }

    private void selectTab(int item) {
        mCurrentPage = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            ((TextView) getChildAt(i)).setTextColor(i == item ? linePaint.getColor() : 0xFF666666);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The Integer cast relies on the tag set in notifyDataSetChanged.
        setCurrentItem((Integer) v.getTag());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null for an index with no tab, for example when there are no tabs, and
        // then nothing is drawn.
        View tab = getChildAt(mCurrentPage);
        if (tab != null) {
            // 2dp as pixels: at density 3 the bar is 6px tall, along the bottom edge from the
            // tab's left to its right.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), linePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs update before the outside listener hears of the change.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
