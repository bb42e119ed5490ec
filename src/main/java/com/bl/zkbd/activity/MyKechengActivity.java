/*
 * Shows the courses screen with a fixed title and a back image that closes it.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * My courses.
 */
public class MyKechengActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mykecheng;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tile_text)).setText("我的课程");
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the screen that opened this one.
                finish();
            }
        });
    }
}
