/*
 * Forward-button handler that moves the activity's WebView forward one history entry.
 */
package com.quabetix.deyi.activity;

import android.view.View;

class WebForwardListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebForwardListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.goForward();
    }
}
