package com.bl.zkbd.activity;

import android.view.View;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * The contract prompt for a user whose details are not complete yet.
 */
public class BLContractActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tile_text)).setText("签署协议");
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
