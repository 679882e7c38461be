/*
 * Shows one web page in an embedded WebView, with a title bar, a close button and back, forward
 * and refresh controls. The page URL and title come from the launching Intent's weburl and
 * webtitle extras. WebPageClient keeps navigation inside the WebView, and each control button gets
 * its own small listener class that reaches the WebView through the package-private webView field.
 * The hardware Back key walks web history before closing the screen.
 */
package com.quabetix.deyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;

public class WebViewActivity extends BaseActivity {

    private TextView titleView;
    private ImageView closeButton;

    // 控制按钮
    private ImageView backButton, forwardButton, refreshButton;

    /**
     * Package-private so the listener classes in this package can drive it.
     */
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);


        Intent intent = getIntent();
        // Both extras are read without defaults, so either may be null.
        String url = intent.getStringExtra("weburl");
        String title = intent.getStringExtra("webtitle");

        titleView = (TextView) findViewById(R.id.title_label);
        titleView.setText(title);


        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new WebViewCloseListener(this));

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        // 覆盖 WebView 默认通过第三方或系统浏览器打开网页的行为，使网页用 WebView 打开
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 允许执行 javascript 代码
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小 controler

        // Without a URL the WebView stays empty, but the controls are still wired up below.
        if (url != null) {
            webView.loadUrl(url);
        }

        // 控制按钮
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new WebBackListener(this));

        forwardButton = (ImageView) findViewById(R.id.forward_button);
        forwardButton.setOnClickListener(new WebForwardListener(this));

        refreshButton = (ImageView) findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new WebReloadListener(this));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches: it goes back in page history while there is any, and
        // closes the activity only from the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
            } else {
                finish();
            }
            return true;
        }
        // Every other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
