/*
 * Lists the coupons passed in "prize_list" and marks the one whose prize id equals "couponId" as
 * checked. It hands them to CouponAdapter with the "order" mode, which is 0 when the extra is
 * absent. A selection reported through onCouponSelected goes back to the caller with result code
 * 3001 and closes the screen.
 */
package com.bl.zkbd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.adapter.CouponAdapter;
import com.bl.zkbd.httpbean.BLCouponBean;

import java.util.List;

/**
 * The coupons of "prize_list", in CouponAdapter's mode "order" (1: choose one) with "couponId"
 * checked; a choice goes back with result 3001.
 */
public class BLCouponActivity extends BaseActivity implements CouponAdapter.OnCouponClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        ((TextView) findViewById(R.id.tile_text)).setText("优惠券");
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<BLCouponBean.DataBean.ListBean> coupons = (List<BLCouponBean.DataBean.ListBean>) getIntent().getSerializableExtra("prize_list");
        String couponId = getIntent().getStringExtra("couponId");
        // Each coupon's flag is set from this comparison, so any earlier check is cleared; a null
        // "couponId" leaves every coupon unchecked.
        for (BLCouponBean.DataBean.ListBean coupon : coupons) {
            coupon.setCheBox(coupon.getPrize_id().equals(couponId));
        }
        CouponAdapter adapter = new CouponAdapter(this, coupons, getIntent().getIntExtra("order", 0));
        adapter.setItemListener(this);
        RecyclerView list = findViewById(R.id.coupon_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onUseClick(int position) {
    }

    @Override
    public void onCouponSelected(int prizeMoney, String prizeId) {
        // The caller reads the chosen id from "mPrize_id" and its amount, an int, from
        // "mPrize_money".
        Intent data = new Intent();
        data.putExtra("mPrize_id", prizeId);
        data.putExtra("mPrize_money", prizeMoney);
        setResult(3001, data);
        finish();
    }
}
