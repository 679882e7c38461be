/*
 * Close-button handler that finishes WebViewActivity straight away, whatever page history the
 * WebView holds.
 */
package com.quabetix.deyi.activity;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
