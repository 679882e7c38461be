/*
 * Runs the host fragment's search for any editor action from the search box.
 */
package com.quabetix.deyi.fragment.comment;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchActionListener
        implements TextView.OnEditorActionListener
{
    final InteractionSearchFragment fragment;

    SearchActionListener(InteractionSearchFragment paramInteractionSearchFragment)
    {
        this.fragment = paramInteractionSearchFragment;
    }

    @Override
    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
    {
        this.fragment.search();
        // Returning true marks every action as handled, whatever the action id or key event.
        return true;
    }
}
