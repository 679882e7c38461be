/*
 * Shows a looping, self-advancing banner. Once XML inflation finishes, it looks up a ViewPager and
 * an IconPageIndicator and registers itself for page events through the indicator. onPageScrolled
 * cancels the pending timer while a page moves, and it jumps between the end pages and inner pages
 * to close the loop. onPageScrollStateChanged re-posts a 2000 ms delayed task whenever scrolling
 * settles and autoPlay is on. All start and stop paths share one handler and one task.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belraria.framework.ui.view.viewpagerindicator.IconPageIndicator;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BannerAdapter;

/***
 * 自动播放的ScrollView
 * 
 */
public class AutoPlayScrollView extends FrameLayout implements
		OnPageChangeListener {
	/**
	 * Read by onPageScrolled for its count, so it must be set before any page event arrives.
	 */
	private BannerAdapter adapter;
	public boolean autoPlay = true;
	private View contentView;
	private IconPageIndicator indicator;
	/**
	 * Created on the thread that builds the view, so the delayed task runs on that thread's
	 * looper.
	 */
	private Handler handler = new Handler();

	private Runnable autoPlayTask = new AutoPlayTask(this);
	private ViewPager viewPager;

	public AutoPlayScrollView(Context context) {
		super(context);
	}

	public AutoPlayScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoPlayScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Runs only from onFinishInflate, so viewPager and indicator are set only for views inflated
	 * from XML.
	 */
	private void initView(Context context) {
		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.auto_play_scroll_view, this);
		this.viewPager = (ViewPager) this.contentView
				.findViewById(R.id.view_pager);
		this.indicator = (IconPageIndicator) this.contentView
				.findViewById(R.id.indicator);
		setOnPageChangeListener(this);
	}

	final void scrollToNext() {
		this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
	}

	private void stopAutoPlay() {
		handler.removeCallbacks(autoPlayTask);
	}

	final void startAutoPlay() {
		handler.postDelayed(autoPlayTask, 2000);
	}

	public void pauseAutoPlay() {
		stopAutoPlay();
	}

	public void resumeAutoPlay() {
		startAutoPlay();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView(getContext());
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the queued task here keeps it from firing after the view leaves the window.
		stopAutoPlay();
		super.onDetachedFromWindow();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager's idle state, so the next advance is scheduled only after movement
		// has fully settled.
		if (state == 0 && autoPlay)
			startAutoPlay();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// A nonzero offset means a page is moving, so the queued advance is dropped until the next
		// idle state.
		if (positionOffset > 0) {
			stopAutoPlay();
		}
		// Example with count 5: resting on page 0 jumps without animation to page 3, and reaching
		// page 4 jumps to page 1.
		if (this.adapter.getCount() > 1)
			if ((position == 0) && (positionOffset == 0)) {
				int targetIndex = this.adapter.getCount() - 2;
				viewPager.setCurrentItem(targetIndex, false);
			} else if (position > this.adapter.getCount() - 2)
				viewPager.setCurrentItem(1, false);
	}

	@Override
	public void onPageSelected(int paramInt) {
	}

	public void setAdapter(BannerAdapter tempAdapter) {
		this.adapter = tempAdapter;
		this.viewPager.setAdapter(this.adapter);
		this.indicator.setViewPager(viewPager);
		setCurrentItem(1);
		// Auto play needs at least two pages besides the two end pages; for example, a count of 3
		// turns it off.
		if (this.adapter.getCount() - 2 > 1) {
			autoPlay = true;
		} else {
			autoPlay = false;
		}
	}

	public void setCurrentItem(int paramInt) {
		this.indicator.setCurrentItem(paramInt);
	}

	public void setTitle(String titleString) {
	}

	public void setMsg(String msgString) {
	}

	/**
	 * 设置小圆点的距离底部的边距
	 */
	public void setIndicatorMarginBottom(int marginBottom) {
		// The cast requires the indicator's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.indicator
				.getLayoutParams();
		params.bottomMargin = marginBottom;
		this.indicator.setLayoutParams(params);
	}

	/**
	 * 设置page改变监听事件,通过给indicator设置事件.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.indicator.setOnPageChangeListener(listener);
	}
}
