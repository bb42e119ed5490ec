package com.bl.zkbd.activity;

/**
 * Customer service chat: the web page of "url" under "title".
 */
public class BLCustomerActivity extends BLEleventActivity {

    @Override
    public void initViews() {
        showPage(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
    }
}
