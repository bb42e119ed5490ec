/*
 * Checks the order-details screen for orders of each payment kind and state, and the routes the
 * pay button takes. open starts the server, builds BLMyOrderDetailsActivity for an order id and
 * waits for the title to fill. assertState compares the state text and its colour, and
 * assertHighlight checks the coloured span on labelled lines. purchase taps the pay button, waits
 * for the screen to finish and returns the intent it started, which must target BLWebPayActivity;
 * the extras on that intent tell the four routes apart.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.zkbd.R;
import com.bl.zkbd.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BLMyOrderDetailsActivity open(String orderId) throws Exception {
        TestSupport.startServer();
        // Reuses OrderActivityTest.start, so the activity is fully set up before waitFor polls the
        // title.
        BLMyOrderDetailsActivity details = OrderActivityTest.start(BLMyOrderDetailsActivity.class, new Intent().putExtra("order_id", orderId));
        TestSupport.waitFor(() -> details.orderdetailsTitle.length() > 0);
        return details;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void assertState(BLMyOrderDetailsActivity details, String state, int color) {
        assertEquals(state, text(details.orderdetailsOrderstate));
        // getCurrentTextColor returns a resolved colour int, so the expected resource is resolved
        // through ContextCompat to compare like with like.
        assertEquals(ContextCompat.getColor(details, color), details.orderdetailsOrderstate.getCurrentTextColor());
    }

    /** Everything past the first five characters is black; five characters or fewer stay plain. */
    private static void assertHighlight(TextView view, boolean highlighted) {
        // Text that is not Spanned counts as having no spans, which is how an unhighlighted line
        // passes.
        ForegroundColorSpan[] spans = view.getText() instanceof Spanned
                ? ((Spanned) view.getText()).getSpans(0, view.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
        assertEquals(highlighted ? 1 : 0, spans.length);
        if (highlighted) {
            // Example: 订单编号：ZK3001 starts with the five-character label 订单编号：, so the span runs
            // from 5 to the end and covers ZK3001.
            assertEquals(5, ((Spanned) view.getText()).getSpanStart(spans[0]));
            assertEquals(view.length(), ((Spanned) view.getText()).getSpanEnd(spans[0]));
        }
    }

    private static Intent purchase(String orderId) throws Exception {
        BLMyOrderDetailsActivity details = open(orderId);
        details.detailsclassPurchaseBtn.performClick();
        // The details screen finishes after it starts payment; waiting for that makes sure the
        // started intent is already queued.
        TestSupport.waitFor(details::isFinishing);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(BLWebPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    @Test
    public void showsOrdersOfEachMoldAndState() throws Exception {
        BLMyOrderDetailsActivity whole = open("3001");
        assertState(whole, "全款待支付", R.color.my_consultation);
        // A whole-payment order shows the single payment block and hides the deposit block; being
        // unpaid, it has no payment-method or delivery row.
        assertEquals(View.VISIBLE, whole.orderdetailsPaymentModeLinearlayou.getVisibility());
        assertEquals(View.GONE, whole.orderdetailsDepositRelativeLayout.getVisibility());
        assertEquals("订单编号：ZK3001", text(whole.orderdetailsPaymentNumber));
        assertEquals("支付状态：未支付", text(whole.orderdetailsPaymentState));
        assertEquals("优惠金额：已优惠¥50", text(whole.orderdetailsPaymentTailPrice));
        assertEquals(View.GONE, whole.orderdetailsPaymentMode.getVisibility());
        assertEquals(View.GONE, whole.orderdetailsWuliuRelativeLayout.getVisibility());
        // The price shown is 1230, the same amount purchase later hands to payment for this order.
        assertEquals("¥1230", text(whole.detailsclassPrice));
        assertHighlight(whole.orderdetailsPaymentNumber, true);
        assertHighlight(whole.orderdetailsPaymentMode, false);

        BLMyOrderDetailsActivity shipped = open("3002");
        assertState(shipped, "订单待发货", R.color.colorDatiChoiceRight);
        assertEquals("支付状态：已支付", text(shipped.orderdetailsPaymentState));
        assertEquals("支付方式：微信支付", text(shipped.orderdetailsPaymentMode));
        assertEquals("已发货", text(shipped.orderdetailsWuliuState));
        assertEquals("SF1234567890", text(shipped.orderdetailsNumbers));
        assertEquals(View.VISIBLE, shipped.orderdetailsDeliverTimeLinearlayout.getVisibility());
        // A paid, shipped order hides the pay button, and its study button opens MyKechengActivity
        // with my_gostudy set to 1.
        assertEquals(View.GONE, shipped.detailsclassPurchaseBtn.getVisibility());
        shipped.kechengGostudyBtn.performClick();
        Intent study = shadowOf(shipped).getNextStartedActivity();
        assertEquals(MyKechengActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("my_gostudy", 0));

        BLMyOrderDetailsActivity applying = open("3005");
        // An instalment order under application shows both deposit and tail rows, with the deposit
        // paid and the tail still applying, and the pay button reads as continuing the
        // application.
        assertState(applying, "惠分期申请中", R.color.my_consultation);
        assertEquals("支付状态：已支付", text(applying.orderdetailsDepositState));
        assertEquals("支付状态：申请中", text(applying.orderdetailsTailState));
        assertEquals(View.VISIBLE, applying.orderdetailsTailLinearlayout.getVisibility());
        assertEquals("继续申请", text(applying.detailsclassPurchaseBtn));
        assertEquals("¥2480", text(applying.detailsclassPrice));

        BLMyOrderDetailsActivity closed = open("3006");
        // A closed order shows its state in black and "closed" as its payment state, while the
        // delivery row still reads as waiting to ship.
        assertState(closed, "订单关闭", R.color.black);
        assertEquals("支付状态：订单关闭", text(closed.orderdetailsPaymentState));
        assertEquals("等待发货", text(closed.orderdetailsWuliuState));
    }

    @Test
    public void purchaseFollowsItsFourPaths() throws Exception {
        // The instalment route gives BLWebPayActivity an application URL in loadurl and intent 1,
        // with no order_id.
        Intent apply = purchase("3005");
        assertEquals("https://hfq.example.com/apply?order=3005", apply.getStringExtra("loadurl"));
        assertEquals(1, apply.getIntExtra("intent", 0));
        assertFalse(apply.hasExtra("order_id"));

        Intent whole = purchase("3001");
        // The whole and deposit routes keep the order id and pass the amount due: 1230 for the
        // whole order, 300 for the deposit.
        assertEquals("3001", whole.getStringExtra("order_id"));
        assertEquals(1230, whole.getIntExtra("pay_price", 0));

        Intent deposit = purchase("3003");
        assertEquals("3003", deposit.getStringExtra("order_id"));
        assertEquals(300, deposit.getIntExtra("pay_price", 0));

        Intent tail = purchase("3004");
        // The tail route pays under a new order id rather than 3004, with pay_price 2430 and price
        // "2830" passed as a string.
        String tailId = tail.getStringExtra("order_id");
        assertNotEquals("3004", tailId);
        assertEquals(2430, tail.getIntExtra("pay_price", 0));
        assertEquals("2830", tail.getStringExtra("price"));
        // Reopening 3004 shows the new id as its tail order number, which links the tail order
        // back to the original.
        BLMyOrderDetailsActivity again = open("3004");
        assertEquals("订单编号：ZK" + tailId, text(again.orderdetailsTailNumber));
        assertTrue(again.orderdetailsTailLinearlayout.isShown());
    }
}
