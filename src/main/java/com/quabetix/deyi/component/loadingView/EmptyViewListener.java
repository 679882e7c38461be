/*
 * Click handler for the empty view: switches the pager to the loading state (2), then calls the
 * registered retry listener if one is set.
 */
package com.quabetix.deyi.component.loadingView;

import android.view.View;

class EmptyViewListener implements View.OnClickListener
{

    final LoadingPager pager;

    EmptyViewListener(LoadingPager param)
    {
        pager = param;
    }

    public void onClick(View paramView)
    {
        pager.showState(2);
        if (pager.retryListener != null)
            pager.retryListener.onRetry();
    }
}
