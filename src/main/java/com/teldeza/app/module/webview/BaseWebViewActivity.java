/*
 * Shows a web page described by the intent. initExtras reads the url and the title, initViews
 * finds the header and the WebView, initData shows the title and loads the page, and initListeners
 * connects the back arrow to WebViewCloseListener. initData depends on both earlier steps.
 */
package com.teldeza.app.module.webview;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

/**
 * Shows the page of the "url" extra, with the "title" extra in the header. The back arrow closes
 * the page.
 */
public class BaseWebViewActivity extends BaseActivity {

    HeaderLayout headerLayout;
    WebView webView;
    String url;
    String title;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_base_webview);
    }

    @Override
    public void initExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.webview_header);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        // An empty or missing title leaves the header text from the layout as it is.
        if (!TextUtils.isEmpty(title)) {
            headerLayout.setMidText(title);
        }
        // JavaScript is turned on for every page this screen loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new WebViewCloseListener(this));
    }
}
