/*
 * Makes the web view load clicked links itself; returning true marks the URL as handled, so no
 * outside browser opens it.
 */
package com.quabetix.deyi.activity.goodDetail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodsDetailWebViewClient extends WebViewClient {
    final GoodsDetail_Activity activity;

    GoodsDetailWebViewClient(GoodsDetail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 被用户点击的链接在当前的webview中打开
        view.loadUrl(url);
        return true;
    }
}
