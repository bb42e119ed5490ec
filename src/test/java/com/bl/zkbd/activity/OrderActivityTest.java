/*
 * Drives the order-confirmation screen end to end under Robolectric. Each test calls
 * TestSupport.startServer, opens BLOrderActivity for a class id and waits for the payment price to
 * fill before asserting. A click on the order screen opens a sub-screen, which is built from the
 * intent the order screen started. Once that sub-screen finishes, giveBack feeds its result into
 * the order screen, so each change made there is checked on the order screen afterwards. The first
 * test follows payment into BLWebPayActivity and reopens the saved order in
 * BLMyOrderDetailsActivity; the others cover choosing no coupon, the agreement checkbox and a
 * class paid in one sum.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.TestSupport;
import com.bl.zkbd.config.ServerConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @After
    public void idle() {
        // Runs the work still queued on the main looper, so posted work finishes inside the test
        // that caused it instead of spilling into the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Also used by OrderDetailsTest; setup() takes the activity through create, start and resume,
     * so its views and listeners exist before the test touches them.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private BLOrderActivity open(String classId) throws Exception {
        TestSupport.startServer();
        BLOrderActivity order = start(BLOrderActivity.class, new Intent().putExtra("title", "全程班").putExtra("class_id", classId).putExtra("price", "3980"));
        // The payment price is the field the assertions depend on, so the test goes on only once
        // it has text, which marks the order data as loaded.
        TestSupport.waitFor(() -> order.orderPaymentPrice.length() > 0);
        return order;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and hands the screen it opens back to the caller's onActivityResult. */
    private static <T extends Activity> T follow(BLOrderActivity order, int id, Class<T> type) {
        order.findViewById(id).performClick();
        // getNextStartedActivity takes the intent the click started; building the sub-screen from
        // it gives the sub-screen the extras the order screen passed.
        return start(type, shadowOf(order).getNextStartedActivity());
    }

    private static void giveBack(BLOrderActivity order, Activity screen) {
        ShadowActivity result = shadowOf(screen);
        // The sub-screen must already have called finish, otherwise it has set no result and the
        // order screen would be updated from an empty result.
        assertTrue(screen.isFinishing());
        // Hands the sub-screen's result code and data to the order screen, matched to the intent
        // that started the sub-screen.
        shadowOf(order).receiveResult(screen.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void confirmsAClassWithCouponAndAddressAndPays() throws Exception {
        BLOrderActivity order = open("501");
        assertEquals("确认订单", order.tileText.getText().toString());
        // Worked numbers for class 501: the list price is 3980 and the class sells at 2980, of
        // which 500 is the deposit and 2980 - 500 = 2480 is the tail.
        assertEquals("¥2980", order.orderClassPrice.getText().toString());
        assertEquals("¥3980", order.orderOriginalPrice.getText().toString());
        assertEquals("¥500", order.orderDepositPriceText.getText().toString());
        assertEquals("¥2480", order.orderTailPriceText.getText().toString());
        assertEquals("北京市海淀区中关村大街1号", order.orderAddresses.getText().toString());
        // the largest of the three coupons (200) comes off the deposit
        assertEquals("已优惠200元", order.orderActivityText.getText().toString());
        // The amount due now is the deposit less the coupon: 500 - 200 = 300.
        assertEquals("¥300", order.orderPaymentPrice.getText().toString());

        BLCouponActivity coupons = follow(order, R.id.order_activity_coupon_relayoutlayout, BLCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_recyclerview);
        assertEquals(3, list.getChildCount());
        // Child 1 is the 200 coupon the order screen chose, so the list opens with it ticked;
        // tapping child 0 switches to the 100 coupon.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.item_coupon_chebox)).isChecked());
        list.getChildAt(0).performClick();
        giveBack(order, coupons);
        assertEquals("已优惠100元", order.orderActivityText.getText().toString());
        // With the smaller coupon the deposit due rises to 500 - 100 = 400.
        assertEquals("¥400", order.orderPaymentPrice.getText().toString());

        BLAddressActivity address = follow(order, R.id.address_information_relativelayout, BLAddressActivity.class);
        // The address screen opens with the current region written as province/district.
        assertEquals("北京市/海淀区", text(address, R.id.address_region));
        ((EditText) address.findViewById(R.id.address_name)).setText("赵六");
        ((EditText) address.findViewById(R.id.address_address)).setText("学院路/5号");
        address.findViewById(R.id.tile_baocun).performClick();
        giveBack(order, address);
        assertEquals("赵六", order.orderName.getText().toString());
        // The slash typed into the street is gone here, because the order screen joins region and
        // street into one line.
        assertEquals("北京市海淀区学院路5号", order.orderAddresses.getText().toString());

        order.findViewById(R.id.order_payment_btn).performClick();
        // Tapping pay finishes the order screen once the order is placed, so waiting for
        // isFinishing means the pay intent has already been started.
        TestSupport.waitFor(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(BLWebPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the 400 worked out above as an int, not the 3980 list price passed
        // in.
        assertEquals(400, pay.getIntExtra("pay_price", 0));
        assertEquals("501", pay.getStringExtra("class_id"));
        BLWebPayActivity payment = start(BLWebPayActivity.class, pay);
        assertEquals("全程班", text(payment, R.id.tile_text));
        assertEquals("¥400", text(payment, R.id.webpay_price));

        // the stand-in kept the order with its address and coupon
        BLMyOrderDetailsActivity details = start(BLMyOrderDetailsActivity.class, new Intent().putExtra("order_id", pay.getStringExtra("order_id")));
        // Waits for the title, the field that marks the order details as loaded; the order id
        // handed to the pay screen is the one opened here.
        TestSupport.waitFor(() -> details.orderdetailsTitle.length() > 0);
        assertEquals("订金待支付", details.orderdetailsOrderstate.getText().toString());
        assertEquals("支付金额：¥400", details.orderdetailsDepositPrice.getText().toString());
        assertEquals("赵六", details.orderdetailsName.getText().toString());
        assertEquals("北京市海淀区学院路5号", details.orderdetailsAddress.getText().toString());
    }

    @Test
    public void noCouponShowsTheCountAndTheAgreementGatesPay() throws Exception {
        BLOrderActivity order = open("501");
        // tapping the preselected coupon again chooses none
        BLCouponActivity coupons = follow(order, R.id.order_activity_coupon_relayoutlayout, BLCouponActivity.class);
        ((RecyclerView) coupons.findViewById(R.id.coupon_recyclerview)).getChildAt(1).performClick();
        giveBack(order, coupons);
        // With no coupon chosen, the discount line is hidden and the count of usable coupons shows
        // instead, so the whole 500 deposit is due.
        assertEquals(View.VISIBLE, order.orderActivityNullcouponText.getVisibility());
        assertEquals("有3张优惠卷可用", order.orderActivityNullcouponText.getText().toString());
        assertEquals(View.GONE, order.orderActivityText.getVisibility());
        assertEquals("¥500", order.orderPaymentPrice.getText().toString());

        // The agreement checkbox gates the pay button: unticking it disables the button and
        // ticking it enables the button again.
        order.orderPaymentChekbox.setChecked(false);
        assertFalse(order.orderPaymentBtn.isEnabled());
        order.orderPaymentChekbox.setChecked(true);
        assertTrue(order.orderPaymentBtn.isEnabled());

        BLTsignWebView agreement = follow(order, R.id.order_payment_xieyi, BLTsignWebView.class);
        // The agreement screen is opened with sign 0 and loads the page for the class id under
        // WEB_BASE_URL, here xieyi/501.html.
        assertEquals(0, agreement.getIntent().getIntExtra("sign", -1));
        WebView web = agreement.findViewById(R.id.tsign_webview);
        assertEquals(ServerConfig.WEB_BASE_URL + "xieyi/501.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aWholePaymentClassHasNoDepositRowsAgreementOrStruckPrice() throws Exception {
        BLOrderActivity order = open("502");
        // Class 502 is paid in one sum, so there is no struck list price, no deposit or tail rows
        // and no agreement; a discount of 200 takes 1280 to 1080.
        assertEquals("¥1280", order.orderClassPrice.getText().toString());
        assertEquals(View.GONE, order.orderOriginalPrice.getVisibility());
        assertEquals(View.GONE, order.orderDepositRelativelayout.getVisibility());
        assertEquals(View.GONE, order.orderTailRelativelayout.getVisibility());
        assertEquals(View.GONE, order.orderXieyiLinearlayout.getVisibility());
        assertEquals("¥1080", order.orderPaymentPrice.getText().toString());
    }
}
