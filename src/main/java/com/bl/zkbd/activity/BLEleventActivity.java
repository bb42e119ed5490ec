/*
 * Displays a titled web page in a WebView. initViews passes "title" and "go_url" to showPage, and
 * subclasses such as BLCustomerActivity call showPage with other extras.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * An event's web page: "go_url" under "title".
 */
public class BLEleventActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tsign_web;
    }

    @Override
    public void initViews() {
        showPage(getIntent().getStringExtra("title"), getIntent().getStringExtra("go_url"));
    }

    void showPage(String title, String url) {
        ((TextView) findViewById(R.id.tile_text)).setText(title);
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.tsign_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser; with a null url the WebView stays blank.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
