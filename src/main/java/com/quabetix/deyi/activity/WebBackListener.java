/*
 * Back-button handler for WebViewActivity that steps back in the web history only when an earlier
 * page exists; otherwise the click does nothing.
 */
package com.quabetix.deyi.activity;

import android.view.View;

class WebBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
