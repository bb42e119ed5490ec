package com.bl.zkbd.activity.dati;

import android.widget.TextView;

import com.bl.zkbd.R;
import com.bl.zkbd.activity.BaseActivity;

/**
 * The answering screen: it opens with the paper's title.
 */
public class DatiActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tile_text)).setText(getIntent().getStringExtra("key_title"));
    }
}
