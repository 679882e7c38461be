/*
 * Refresh-button handler that reloads the current page of the activity's WebView.
 */
package com.quabetix.deyi.activity;

import android.view.View;

class WebReloadListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
