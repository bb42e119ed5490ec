/*
 * Binds BLMyOrderDetailsActivity's order detail views to its fields and sends clicks on the back
 * image, the purchase button and the go-study button to onViewClicked. The constructor finds each
 * id under the root view, casts it to the stated class and assigns it. It also keeps the three
 * clickable views so unbind can detach their listeners after nulling all of the target's fields.
 * Every lookup is required, so the layout must contain all of these ids, and unbind runs only
 * once.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.zkbd.R;

/**
* Butter Knife binding for the order detail views, with debounced clicks on back, purchase and
* go-study.
*/
public class BLMyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private BLMyOrderDetailsActivity target;

  /**
   * These hold the clickable views only for unbind, because the target's fields are cleared before
   * the listeners are removed.
   */
  private View titleBackImageView;
  private View detailsclassPurchaseBtnView;
  private View kechengGostudyBtnView;

  /**
   * Searches from the window's decor view, so call it after setContentView, otherwise the first
   * lookup throws.
   */
  @UiThread
  public BLMyOrderDetailsActivity_ViewBinding(BLMyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call its onViewClicked.
   */
  @UiThread
  public BLMyOrderDetailsActivity_ViewBinding(final BLMyOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the IllegalStateException thrown when the id is
    // missing, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    // DebouncingOnClickListener ignores a tap that follows another debounced tap too quickly, so a
    // rapid double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here the title and order header views are bound without listeners; each call throws if
    // its id is absent or its view is not of the given class.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.orderdetailsImage = Utils.findRequiredViewAsType(source, R.id.orderdetails_image, "field 'orderdetailsImage'", ImageView.class);
    target.orderdetailsOrderstate = Utils.findRequiredViewAsType(source, R.id.orderdetails_orderstate, "field 'orderdetailsOrderstate'", TextView.class);
    target.orderdetailsPlaceTime = Utils.findRequiredViewAsType(source, R.id.orderdetails_place_time, "field 'orderdetailsPlaceTime'", TextView.class);
    // This row is cast to RelativeLayout even though its id ends in linearlayout, because the cast
    // follows the class argument and not the id.
    target.orderdetailsPlaceTimeLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_place_time_linearlayout, "field 'orderdetailsPlaceTimeLinearlayout'", RelativeLayout.class);
    target.orderdetailsTitle = Utils.findRequiredViewAsType(source, R.id.orderdetails_title, "field 'orderdetailsTitle'", TextView.class);
    target.orderdetailsPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_price, "field 'orderdetailsPrice'", TextView.class);
    // Views with deposit and tail in their ids come in matching sets of line, number, pay time,
    // pay type and state, bound in that order for each set, with the payment mode row's
    // LinearLayout between them.
    target.orderdetailsDepositLine = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_line, "field 'orderdetailsDepositLine'", TextView.class);
    target.orderdetailsPaymentModeLinearlayou = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_mode_linearlayou, "field 'orderdetailsPaymentModeLinearlayou'", LinearLayout.class);
    target.orderdetailsDepositNumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_number, "field 'orderdetailsDepositNumber'", TextView.class);
    target.orderdetailsDepositPaytime = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_paytime, "field 'orderdetailsDepositPaytime'", TextView.class);
    target.orderdetailsDepositPaytype = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_paytype, "field 'orderdetailsDepositPaytype'", TextView.class);
    target.orderdetailsDepositState = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_state, "field 'orderdetailsDepositState'", TextView.class);
    target.orderdetailsTailLine = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_line, "field 'orderdetailsTailLine'", TextView.class);
    target.orderdetailsTailNumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_number, "field 'orderdetailsTailNumber'", TextView.class);
    target.orderdetailsTailTime = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_time, "field 'orderdetailsTailTime'", TextView.class);
    target.orderdetailsTailPaytype = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_paytype, "field 'orderdetailsTailPaytype'", TextView.class);
    target.orderdetailsTailState = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_state, "field 'orderdetailsTailState'", TextView.class);
    // The payment views bind number, mode, state and pay time, all as TextViews.
    target.orderdetailsPaymentNumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_number, "field 'orderdetailsPaymentNumber'", TextView.class);
    target.orderdetailsPaymentMode = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_mode, "field 'orderdetailsPaymentMode'", TextView.class);
    target.orderdetailsPaymentState = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_state, "field 'orderdetailsPaymentState'", TextView.class);
    target.orderdetailsPaymentPaytime = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_paytime, "field 'orderdetailsPaymentPaytime'", TextView.class);
    // The numbers row's LinearLayout, then RelativeLayout containers for deposit and tail, each
    // followed by its price text view.
    target.orderdetailsNumbersLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_numbers_linearlayout, "field 'orderdetailsNumbersLinearlayout'", LinearLayout.class);
    target.orderdetailsDepositRelativeLayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_relativeLayout, "field 'orderdetailsDepositRelativeLayout'", RelativeLayout.class);
    target.orderdetailsDepositPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_price, "field 'orderdetailsDepositPrice'", TextView.class);
    target.orderdetailsTailRelativeLayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_relativeLayout, "field 'orderdetailsTailRelativeLayout'", RelativeLayout.class);
    target.orderdetailsTailPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_price, "field 'orderdetailsTailPrice'", TextView.class);
    // Express, delivery time and logistics state views, followed by the recipient's name, phone
    // and address text views.
    target.orderdetailsExpress = Utils.findRequiredViewAsType(source, R.id.orderdetails_express, "field 'orderdetailsExpress'", TextView.class);
    target.orderdetailsNumbers = Utils.findRequiredViewAsType(source, R.id.orderdetails_numbers, "field 'orderdetailsNumbers'", TextView.class);
    target.orderdetailsDeliverTime = Utils.findRequiredViewAsType(source, R.id.orderdetails_deliver_time, "field 'orderdetailsDeliverTime'", TextView.class);
    target.orderdetailsWuliuState = Utils.findRequiredViewAsType(source, R.id.orderdetails_wuliu_state, "field 'orderdetailsWuliuState'", TextView.class);
    target.orderdetailsExpressLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_express_linearlayout, "field 'orderdetailsExpressLinearlayout'", LinearLayout.class);
    target.orderdetailsDeliverTimeLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_deliver_time_linearlayout, "field 'orderdetailsDeliverTimeLinearlayout'", LinearLayout.class);
    target.orderdetailsName = Utils.findRequiredViewAsType(source, R.id.orderdetails_name, "field 'orderdetailsName'", TextView.class);
    target.orderdetailsPhone = Utils.findRequiredViewAsType(source, R.id.orderdetails_phone, "field 'orderdetailsPhone'", TextView.class);
    target.orderdetailsAddress = Utils.findRequiredViewAsType(source, R.id.orderdetails_address, "field 'orderdetailsAddress'", TextView.class);
    target.orderdetailsWuliuRelativeLayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_wuliu_relativeLayout, "field 'orderdetailsWuliuRelativeLayout'", RelativeLayout.class);
    // The purchase bar's RelativeLayout, the original prices, the examine mode text and its row,
    // the tail payment price and the tail divider.
    target.detailsclassPurchaseRelativelayout = Utils.findRequiredViewAsType(source, R.id.detailsclass_purchase_relativelayout, "field 'detailsclassPurchaseRelativelayout'", RelativeLayout.class);
    target.orderdetailsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_original_price, "field 'orderdetailsOriginalPrice'", TextView.class);
    target.orderdetailsExamineMode = Utils.findRequiredViewAsType(source, R.id.orderdetails_examine_mode, "field 'orderdetailsExamineMode'", TextView.class);
    target.orderdetailsExamineModeLinearlayou = Utils.findRequiredViewAsType(source, R.id.orderdetails_examine_mode_linearlayou, "field 'orderdetailsExamineModeLinearlayou'", LinearLayout.class);
    target.orderdetailsPaymentTailPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_tail_price, "field 'orderdetailsPaymentTailPrice'", TextView.class);
    target.orderdetailsOriginalTailPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_original_tail_price, "field 'orderdetailsOriginalTailPrice'", TextView.class);
    target.orderdetailsTailDivisionline = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_divisionline, "field 'orderdetailsTailDivisionline'", TextView.class);
    // Deposit and tail also get LinearLayout containers and text labels, separate from the
    // RelativeLayouts bound above.
    target.orderdetailsDepositLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_linearlayout, "field 'orderdetailsDepositLinearlayout'", LinearLayout.class);
    target.orderdetailsTailLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_linearlayout, "field 'orderdetailsTailLinearlayout'", LinearLayout.class);
    target.orderdetailsPaymentModeDivisionline = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_mode_divisionline, "field 'orderdetailsPaymentModeDivisionline'", TextView.class);
    target.orderdetailsDepositText = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_text, "field 'orderdetailsDepositText'", TextView.class);
    target.orderdetailsTailText = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_text, "field 'orderdetailsTailText'", TextView.class);
    // The purchase button is a TextView with the same debounced handler as back, so onViewClicked
    // tells all three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.detailsclass_purchase_btn, "field 'detailsclassPurchaseBtn' and method 'onViewClicked'");
    target.detailsclassPurchaseBtn = Utils.castView(view, R.id.detailsclass_purchase_btn, "field 'detailsclassPurchaseBtn'", TextView.class);
    detailsclassPurchaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The go-study button follows the purchase button's pattern: it is found, cast to TextView,
    // kept for unbind and wired to the same handler.
    view = Utils.findRequiredView(source, R.id.kecheng_gostudy_btn, "field 'kechengGostudyBtn' and method 'onViewClicked'");
    target.kechengGostudyBtn = Utils.castView(view, R.id.kecheng_gostudy_btn, "field 'kechengGostudyBtn'", TextView.class);
    kechengGostudyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The price text and its LinearLayout close the list; none of these bindings depends on the
    // order of the others.
    target.detailsclassPrice = Utils.findRequiredViewAsType(source, R.id.detailsclass_price, "field 'detailsclassPrice'", TextView.class);
    target.detailsclassPriceLinearlayout = Utils.findRequiredViewAsType(source, R.id.detailsclass_price_linearlayout, "field 'detailsclassPriceLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second call throws
    // IllegalStateException instead of using the views cleared below.
    BLMyOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is set back to null, in the same order, so the activity
    // does not keep views of its layout after unbinding.
    target.titleBackImage = null;
    target.tileText = null;
    target.orderdetailsImage = null;
    target.orderdetailsOrderstate = null;
    target.orderdetailsPlaceTime = null;
    target.orderdetailsPlaceTimeLinearlayout = null;
    target.orderdetailsTitle = null;
    target.orderdetailsPrice = null;
    target.orderdetailsDepositLine = null;
    target.orderdetailsPaymentModeLinearlayou = null;
    target.orderdetailsDepositNumber = null;
    target.orderdetailsDepositPaytime = null;
    target.orderdetailsDepositPaytype = null;
    target.orderdetailsDepositState = null;
    target.orderdetailsTailLine = null;
    // A field added to the constructor needs a matching line here, or the activity keeps that view
    // after unbinding.
    target.orderdetailsTailNumber = null;
    target.orderdetailsTailTime = null;
    target.orderdetailsTailPaytype = null;
    target.orderdetailsTailState = null;
    target.orderdetailsPaymentNumber = null;
    target.orderdetailsPaymentMode = null;
    target.orderdetailsPaymentState = null;
    target.orderdetailsPaymentPaytime = null;
    target.orderdetailsNumbersLinearlayout = null;
    target.orderdetailsDepositRelativeLayout = null;
    target.orderdetailsDepositPrice = null;
    target.orderdetailsTailRelativeLayout = null;
    target.orderdetailsTailPrice = null;
    target.orderdetailsExpress = null;
    target.orderdetailsNumbers = null;
    target.orderdetailsDeliverTime = null;
    target.orderdetailsWuliuState = null;
    target.orderdetailsExpressLinearlayout = null;
    target.orderdetailsDeliverTimeLinearlayout = null;
    target.orderdetailsName = null;
    target.orderdetailsPhone = null;
    target.orderdetailsAddress = null;
    target.orderdetailsWuliuRelativeLayout = null;
    target.detailsclassPurchaseRelativelayout = null;
    target.orderdetailsOriginalPrice = null;
    target.orderdetailsExamineMode = null;
    target.orderdetailsExamineModeLinearlayou = null;
    target.orderdetailsPaymentTailPrice = null;
    target.orderdetailsOriginalTailPrice = null;
    target.orderdetailsTailDivisionline = null;
    target.orderdetailsDepositLinearlayout = null;
    target.orderdetailsTailLinearlayout = null;
    target.orderdetailsPaymentModeDivisionline = null;
    target.orderdetailsDepositText = null;
    target.orderdetailsTailText = null;
    target.detailsclassPurchaseBtn = null;
    target.kechengGostudyBtn = null;
    target.detailsclassPrice = null;
    target.detailsclassPriceLinearlayout = null;

    // Listeners are removed through the kept views because the target's own fields were already
    // nulled above; this frees the anonymous listeners that hold the target.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
    detailsclassPurchaseBtnView.setOnClickListener(null);
    detailsclassPurchaseBtnView = null;
    // After this the binding holds no views and no target.
    kechengGostudyBtnView.setOnClickListener(null);
    kechengGostudyBtnView = null;
  }
}
