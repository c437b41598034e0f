/*
 * Loads one page in a WebView. The WebView is found in initData and used in initView, so initData
 * must run first.
 */
package com.gtdev5.zgjt.ui.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.constant.Constants;

/**
 * Shows the page at EXTRA_URL, titled EXTRA_TITLE.
 */
public class BrowserActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {
        setTitleText(getIntent().getStringExtra(Constants.EXTRA_TITLE));
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initView() {
        // Links open here rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        // Loads only after the client is set, so the first page and its links stay in this
        // WebView.
        webView.loadUrl(getIntent().getStringExtra(Constants.EXTRA_URL));
    }
}
