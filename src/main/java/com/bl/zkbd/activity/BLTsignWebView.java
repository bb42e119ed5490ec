package com.bl.zkbd.activity;

import android.view.View;
import android.webkit.WebView;

import com.bl.zkbd.R;

/**
 * A web page: it loads the "url" extra (a class agreement, or the contract to sign).
 */
public class BLTsignWebView extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tsign_web;
    }

    @Override
    public void initData() {
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.tsign_webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
