/*
 * Runs a search for any editor action from the search field, whatever the action id or key event,
 * and returns true to mark it consumed.
 */
package com.quabetix.deyi.activity.goodDetail;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchGoodsActivity activity;

    SearchEditorActionListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // go to search goods
        activity.search();
        return true;
    }
}
