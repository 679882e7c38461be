/*
 * Shows the next page of search results: the page number is raised first, then the activity's
 * search task is started.
 */
package com.evdalix.uskitchen;

import android.view.View;

/**
 * “更多”：搜索下一页
 */
final class MoreButtonListener implements View.OnClickListener
{
    final SearchActivity activity;

    MoreButtonListener(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.pageNumber++;
        activity.startSearchTask();
    }
}
