/*
 * WebViewClient for WebViewActivity that keeps link navigation inside the same WebView and shows a
 * network-failure toast on any load error.
 */
package com.quabetix.deyi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Toast.makeText(activity.getApplicationContext(),
                "网络连接失败 ,请连接网络。",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Loading the URL here and returning true keeps the page in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);

        return true;

    }
}
