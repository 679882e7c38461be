/*
 * Reruns the search when the search box becomes empty, so the dynamic tabs fetch again with an
 * empty keyword.
 */
package com.quabetix.deyi.fragment.comment;

import android.text.Editable;

import com.quabetix.deyi.widget.OnClearEditTextListener;

class SearchClearListener
        implements OnClearEditTextListener
{
    final InteractionSearchFragment fragment;

    SearchClearListener(InteractionSearchFragment paramInteractionSearchFragment)
    {
        this.fragment = paramInteractionSearchFragment;
    }

    @Override
    public void onEditableChanged(Editable paramEditable)
    {
        // Non-empty edits are ignored. Only a length of zero triggers search, which copies the
        // empty text into each dynamic tab and reloads the visible one.
        if (paramEditable.length() <= 0)
            this.fragment.search();
    }
}
