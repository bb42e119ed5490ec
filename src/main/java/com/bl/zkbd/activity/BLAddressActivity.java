/*
 * Shows the "name", "phone", "region" and "address" extras in four editable fields and, on save,
 * returns the edited values with result code 2001. The caller reads them in its activity result
 * callback. The back arrow finishes without setting a result, so the caller gets the default
 * cancelled result.
 */
package com.bl.zkbd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * The delivery address form, filled in from the extras; saving hands it back with result 2001.
 */
public class BLAddressActivity extends BaseActivity {
    private EditText name;
    private EditText phone;
    private EditText region;
    private EditText address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tile_text)).setText("收货地址");
        name = findViewById(R.id.address_name);
        phone = findViewById(R.id.address_phone);
        region = findViewById(R.id.address_region);
        address = findViewById(R.id.address_address);
        name.setText(getIntent().getStringExtra("name"));
        phone.setText(getIntent().getStringExtra("phone"));
        region.setText(getIntent().getStringExtra("region"));
        address.setText(getIntent().getStringExtra("address"));
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView save = findViewById(R.id.tile_baocun);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries each field separately plus "detailed", which is region and
                // address joined with no separator; for example region "North District" and
                // address "5 Main St" give "North District5 Main St".
                Intent data = new Intent();
                data.putExtra("name", name.getText().toString());
                data.putExtra("phone", phone.getText().toString());
                data.putExtra("region", region.getText().toString());
                data.putExtra("address", address.getText().toString());
                data.putExtra("detailed", region.getText().toString() + address.getText().toString());
                setResult(2001, data);
                finish();
            }
        });
    }
}
