/*
 * Closes the search screen on click by finishing the SearchActivity it was given.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    BackClickListener(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
