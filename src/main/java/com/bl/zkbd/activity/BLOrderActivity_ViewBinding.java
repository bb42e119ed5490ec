/*
 * Connects BLOrderActivity's bound fields and click handler to the views of its window. The
 * constructor looks up each id under the source view and assigns it to the matching field. For the
 * six clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked,
 * and keeps each of those views in a private field. unbind clears every field and every listener;
 * a second call throws, because target is already null by then.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class BLOrderActivity_ViewBinding implements Unbinder {
  private BLOrderActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View addressLayoutView;

  private View couponLayoutView;

  private View addressImageBtnView;

  private View paymentBtnView;

  private View xieyiView;

  private View backImageView;

  @UiThread
  public BLOrderActivity_ViewBinding(BLOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLOrderActivity_ViewBinding(final BLOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener filters out rapid repeat taps before calling onViewClicked, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_address_imagebtn, "field 'orderAddressImagebtn' and method 'onViewClicked'");
    target.orderAddressImagebtn = Utils.castView(view, R.id.order_address_imagebtn, "field 'orderAddressImagebtn'", ImageView.class);
    addressImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderAddresses = Utils.findRequiredViewAsType(source, R.id.order_addresses, "field 'orderAddresses'", TextView.class);
    target.orderPriceText = Utils.findRequiredViewAsType(source, R.id.order_price_text, "field 'orderPriceText'", TextView.class);
    // The pay button routes to the same onViewClicked as the other five clickable views; only the
    // view id tells them apart.
    view = Utils.findRequiredView(source, R.id.order_payment_btn, "field 'orderPaymentBtn' and method 'onViewClicked'");
    target.orderPaymentBtn = Utils.castView(view, R.id.order_payment_btn, "field 'orderPaymentBtn'", TextView.class);
    paymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.order_payment_price, "field 'orderPaymentPrice'", TextView.class);
    target.addressInformationLinearlayout = Utils.findRequiredViewAsType(source, R.id.address_information_linearlayout, "field 'addressInformationLinearlayout'", LinearLayout.class);
    target.orderClassTitle = Utils.findRequiredViewAsType(source, R.id.order_class_title, "field 'orderClassTitle'", TextView.class);
    target.orderClassPrice = Utils.findRequiredViewAsType(source, R.id.order_class_price, "field 'orderClassPrice'", TextView.class);
    target.orderActivityText = Utils.findRequiredViewAsType(source, R.id.order_activity_text, "field 'orderActivityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_activity_coupon_relayoutlayout, "field 'orderActivityCouponRelayoutlayout' and method 'onViewClicked'");
    target.orderActivityCouponRelayoutlayout = Utils.castView(view, R.id.order_activity_coupon_relayoutlayout, "field 'orderActivityCouponRelayoutlayout'", RelativeLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderActivityCouponRelayoutlayoutLine = Utils.findRequiredViewAsType(source, R.id.order_activity_coupon_relayoutlayout_line, "field 'orderActivityCouponRelayoutlayoutLine'", TextView.class);
    target.orderActivityNullcouponText = Utils.findRequiredViewAsType(source, R.id.order_activity_nullcoupon_text, "field 'orderActivityNullcouponText'", TextView.class);
    // The filled-address block is clickable too, so tapping an existing address reopens the editor
    // with its data.
    view = Utils.findRequiredView(source, R.id.address_information_relativelayout, "field 'addressInformationRelativelayout' and method 'onViewClicked'");
    target.addressInformationRelativelayout = Utils.castView(view, R.id.address_information_relativelayout, "field 'addressInformationRelativelayout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderDepositPriceText = Utils.findRequiredViewAsType(source, R.id.order_deposit_price_text, "field 'orderDepositPriceText'", TextView.class);
    target.orderDepositRelativelayout = Utils.findRequiredViewAsType(source, R.id.order_deposit_relativelayout, "field 'orderDepositRelativelayout'", RelativeLayout.class);
    target.orderTailPriceText = Utils.findRequiredViewAsType(source, R.id.order_tail_price_text, "field 'orderTailPriceText'", TextView.class);
    target.orderTailRelativelayout = Utils.findRequiredViewAsType(source, R.id.order_tail_relativelayout, "field 'orderTailRelativelayout'", RelativeLayout.class);
    // The checkbox gets no listener here; the activity registers itself as its listener in
    // initData.
    target.orderPaymentChekbox = Utils.findRequiredViewAsType(source, R.id.order_payment_chekbox, "field 'orderPaymentChekbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.order_payment_xieyi, "field 'orderPaymentXieyi' and method 'onViewClicked'");
    target.orderPaymentXieyi = Utils.castView(view, R.id.order_payment_xieyi, "field 'orderPaymentXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderXieyiLinearlayout = Utils.findRequiredViewAsType(source, R.id.order_xieyi_linearlayout, "field 'orderXieyiLinearlayout'", LinearLayout.class);
    target.orderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.order_original_price, "field 'orderOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BLOrderActivity target = this.target;
    // Calling unbind twice fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.titleBackImage = null;
    target.tileText = null;
    target.orderImage = null;
    target.orderAddressImagebtn = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAddresses = null;
    target.orderPriceText = null;
    target.orderPaymentBtn = null;
    target.orderPaymentPrice = null;
    target.addressInformationLinearlayout = null;
    target.orderClassTitle = null;
    target.orderClassPrice = null;
    target.orderActivityText = null;
    target.orderActivityCouponRelayoutlayout = null;
    target.orderActivityCouponRelayoutlayoutLine = null;
    target.orderActivityNullcouponText = null;
    target.addressInformationRelativelayout = null;
    target.orderDepositPriceText = null;
    target.orderDepositRelativelayout = null;
    target.orderTailPriceText = null;
    target.orderTailRelativelayout = null;
    target.orderPaymentChekbox = null;
    target.orderPaymentXieyi = null;
    target.orderXieyiLinearlayout = null;
    target.orderOriginalPrice = null;

    // Removing the listeners stops the views from keeping references to the anonymous listeners,
    // which capture target.
    backImageView.setOnClickListener(null);
    backImageView = null;
    addressImageBtnView.setOnClickListener(null);
    addressImageBtnView = null;
    paymentBtnView.setOnClickListener(null);
    paymentBtnView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
