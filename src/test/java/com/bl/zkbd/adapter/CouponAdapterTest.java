/*
 * Exercises CouponAdapter with four coupons parsed from JSON: two unused, one used and one
 * expired, told apart by is_use. row builds a fresh holder on a detached FrameLayout and binds one
 * position, so each call shows the adapter's current state. The listener appends every callback to
 * reports as text. Mode 0 lists coupons with a use button and shows toasts for coupons that cannot
 * be used; mode 1 lets at most one coupon be ticked, with the choice kept on the beans themselves.
 */
package com.bl.zkbd.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.BLCouponBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> reports = new ArrayList<>();
    /**
     * is_use '0' is unused, '1' used and '2' expired, as the assertions below show; the adapter
     * holds this same list, so changes to the choice show up on these beans.
     */
    private final List<BLCouponBean.DataBean.ListBean> coupons = new Gson().fromJson(
            "[{prize_id:'P1',title:'新人券',prize_money:100,start_money:'满500元可用',end_time:'2027-06-30',is_use:'0'},"
                    + "{prize_id:'P2',title:'立减券',prize_money:200,start_money:'无门槛',end_time:'2027-03-31',is_use:'0'},"
                    + "{prize_id:'P4',title:'双十一券',prize_money:300,start_money:'',end_time:'2026-11-30',is_use:'1'},"
                    + "{prize_id:'P5',title:'暑期券',prize_money:150,start_money:'',end_time:'2026-08-31',is_use:'2'}]",
            new TypeToken<List<BLCouponBean.DataBean.ListBean>>() { }.getType());

    private View row(CouponAdapter adapter, int position) {
        // With a new holder on every call, a tick set by an earlier click shows only if the
        // adapter stored it on the bean.
        CouponAdapter.CouponViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private CouponAdapter adapter(int mode) {
        CouponAdapter adapter = new CouponAdapter(context, coupons, mode);
        adapter.setItemListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onUseClick(int position) {
                reports.add("use " + position);
            }

            @Override
            public void onCouponSelected(int prizeMoney, String prizeId) {
                // A selection is reported as amount and id, so "100 P1" in reports means coupon P1
                // was chosen.
                reports.add(prizeMoney + " " + prizeId);
            }
        });
        return adapter;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private void assertKind(View row, String button, int buttonColor, int picture) {
        TextView use = text(row, R.id.item_mycoupon_use_btn);
        assertEquals(button, use.getText().toString());
        assertEquals(ContextCompat.getColor(context, buttonColor), use.getCurrentTextColor());
        // The background picture is told apart by the colour of its top-left pixel, one colour for
        // each kind.
        int pixel = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_mycoupon_bg)).getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(picture, pixel);
    }

    @Test
    public void showsTheThreeKindsAndReportsUseTaps() {
        CouponAdapter adapter = adapter(0);
        View unused = row(adapter, 0);
        assertKind(unused, "立即使用", R.color.red, 0xFFE53935);
        assertEquals("100", text(unused, R.id.item_mycoupon_price).getText().toString());
        assertEquals("新人券", text(unused, R.id.item_mycoupon_title).getText().toString());
        assertEquals("有效期至：2027-06-30", text(unused, R.id.item_mycoupon_time).getText().toString());
        assertEquals("满500元可用", text(unused, R.id.item_Tips_use).getText().toString());
        // In mode 0 the unused row hides the checkbox.
        assertEquals(View.GONE, unused.findViewById(R.id.item_coupon_chebox).getVisibility());
        View used = row(adapter, 2);
        assertKind(used, "已使用", R.color.coupon_already_text, 0xFF8D8D8D);
        assertEquals(ContextCompat.getColor(context, R.color.color_register_text), text(used, R.id.item_mycoupon_time).getCurrentTextColor());
        View expired = row(adapter, 3);
        assertKind(expired, "已过期", R.color.coupon_overdue_text, 0xFFE0E0E0);
        // An expired coupon also greys its amount, while a used one greys its expiry date.
        assertEquals(ContextCompat.getColor(context, R.color.content_color), text(expired, R.id.item_mycoupon_price).getCurrentTextColor());

        unused.performClick();
        // Only the unused row reports a tap, with its position; the used and expired rows show a
        // toast instead, so reports keeps a single entry.
        assertEquals(List.of("use 0"), reports);
        used.performClick();
        assertEquals("当前优惠券已使用", ShadowToast.getTextOfLatestToast());
        expired.performClick();
        assertEquals("当前优惠券已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reports.size());
    }

    @Test
    public void selectModeChoosesOneCouponOrNone() {
        CouponAdapter adapter = adapter(1);
        View first = row(adapter, 0);
        View used = row(adapter, 2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_coupon_chebox).getVisibility());
        // In mode 1 an unused row swaps the use button for a checkbox, while a used row keeps its
        // button and has no checkbox.
        assertEquals(View.GONE, first.findViewById(R.id.item_mycoupon_use_btn).getVisibility());
        assertEquals(View.GONE, used.findViewById(R.id.item_coupon_chebox).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.item_mycoupon_use_btn).getVisibility());

        first.performClick();
        // Choosing P2 after P1 clears the tick on P1, as rebinding row 0 shows.
        row(adapter, 1).performClick();
        assertFalse(((CheckBox) row(adapter, 0).findViewById(R.id.item_coupon_chebox)).isChecked());
        View second = row(adapter, 1);
        assertTrue(((CheckBox) second.findViewById(R.id.item_coupon_chebox)).isChecked());
        // Tapping the ticked coupon again clears it and reports 0 with id "0", meaning no coupon
        // is chosen.
        second.performClick();
        assertFalse(coupons.get(1).isCheBox());
        assertEquals(List.of("100 P1", "200 P2", "0 0"), reports);
    }
}
