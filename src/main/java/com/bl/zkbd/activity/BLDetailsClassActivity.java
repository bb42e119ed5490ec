/*
 * Shows a course's title in the header, its price after a "¥" sign and its buyer count before
 * "人已购买", all taken from string extras; the back arrow closes it.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * A course's details: its "title", "price" and "buy_num".
 */
public class BLDetailsClassActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_class;
    }

    /**
     * For example, price "99" and buy_num "120" display as "¥99" and "120人已购买".
     */
    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tile_text)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.details_class_price)).setText("¥" + getIntent().getStringExtra("price"));
        ((TextView) findViewById(R.id.details_class_buynum)).setText(getIntent().getStringExtra("buy_num") + "人已购买");
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
