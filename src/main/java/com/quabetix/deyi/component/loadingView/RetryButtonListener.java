/*
 * Handles the error view's retry button: shows the loading state (2) first, then calls the pager's
 * retry listener when one is set.
 */
package com.quabetix.deyi.component.loadingView;

import android.view.View;

class RetryButtonListener implements View.OnClickListener {
    final LoadingPager pager;

    RetryButtonListener(LoadingPager pager)
    {
        this.pager = pager;
    }

    public void onClick(View paramView)
    {
        this.pager.showState(2);
        if (this.pager.retryListener != null)
            this.pager.retryListener.onRetry();
    }

}
