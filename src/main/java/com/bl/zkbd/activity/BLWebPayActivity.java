package com.bl.zkbd.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * The payment page: the order's title and the amount to pay, and the "loadurl" page when there is
 * one. Payment itself is the billing service's; this page never reports an order paid.
 */
public class BLWebPayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_webpay;
    }

    @Override
    public void initData() {
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tile_text)).setText(getIntent().getStringExtra("title"));
        if (getIntent().hasExtra("pay_price")) {
            ((TextView) findViewById(R.id.webpay_price)).setText("\u00a5" + getIntent().getIntExtra("pay_price", 0));
        }
        String url = getIntent().getStringExtra("loadurl");
        if (!TextUtils.isEmpty(url)) {
            ((WebView) findViewById(R.id.webpay_webview)).loadUrl(url);
        }
    }
}
