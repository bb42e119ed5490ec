/*
 * Shows an order confirmation screen for one course and turns it into a payment. initData reads
 * the title, class id and price from the launching Intent and asks DetailPresenter for order
 * details, which arrive in onHttpResult as a BLOrderBean and fill in prices, address, cover image,
 * agreement link and a default coupon. The address and coupon pickers are started with request
 * codes 2000 and 3000, and onActivityResult writes their replies back into the same fields,
 * recomputing payableAmount as payPrice minus prizeMoney. The pay button hands the collected
 * fields to OrderPaymentRequest, whose BLAddressBean reply carries the order id forwarded to
 * BLWebPayActivity.
 */
package com.bl.zkbd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bl.zkbd.R;
import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.presenter.DetailPresenter;
import com.bl.zkbd.presenter.OrderPaymentRequest;
import com.bl.zkbd.httpbean.BLAddressBean;
import com.bl.zkbd.httpbean.BLOrderBean;
import com.bl.zkbd.httpbean.BaseHttpBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens to the agreement checkbox itself, so checking or unchecking it toggles whether the pay
 * button can be pressed.
 */
public class BLOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.order_payment_xieyi)
    TextView orderPaymentXieyi;
    @BindView(R.id.order_xieyi_linearlayout)
    LinearLayout orderXieyiLinearlayout;
    @BindView(R.id.address_information_linearlayout)
    LinearLayout addressInformationLinearlayout;
    @BindView(R.id.address_information_relativelayout)
    RelativeLayout addressInformationRelativelayout;

    @BindView(R.id.order_address_imagebtn)
    ImageView orderAddressImagebtn;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_addresses)
    TextView orderAddresses;

    @BindView(R.id.order_class_title)
    TextView orderClassTitle;
    @BindView(R.id.order_class_price)
    TextView orderClassPrice;
    @BindView(R.id.order_original_price)
    TextView orderOriginalPrice;
    @BindView(R.id.order_activity_text)
    TextView orderActivityText;
    @BindView(R.id.order_activity_coupon_relayoutlayout)
    RelativeLayout orderActivityCouponRelayoutlayout;
    @BindView(R.id.order_activity_coupon_relayoutlayout_line)
    TextView orderActivityCouponRelayoutlayoutLine;
    @BindView(R.id.order_activity_nullcoupon_text)
    TextView orderActivityNullcouponText;

    @BindView(R.id.order_deposit_price_text)
    TextView orderDepositPriceText;
    @BindView(R.id.order_deposit_relativelayout)
    RelativeLayout orderDepositRelativelayout;
    @BindView(R.id.order_tail_price_text)
    TextView orderTailPriceText;
    @BindView(R.id.order_tail_relativelayout)
    RelativeLayout orderTailRelativelayout;
    @BindView(R.id.order_price_text)
    TextView orderPriceText;
    @BindView(R.id.order_payment_btn)
    TextView orderPaymentBtn;
    @BindView(R.id.order_payment_chekbox)
    CheckBox orderPaymentChekbox;
    @BindView(R.id.order_payment_price)
    TextView orderPaymentPrice;

    /**
     * Course title taken from the launching Intent; it is shown at once and passed on to the
     * payment screen.
     */
    private String courseTitle;
    private DetailPresenter classRequest;
    private String classId;
    private OrderPaymentRequest paymentRequest;
    private String region;
    private String contactName;
    private String contactPhone;
    /**
     * Coupon id from the order response, sent as the couponId argument of submitOrder; it stays 0
     * until a response arrives.
     */
    private int couponId;
    private int couponMoney;
    private String detailAddress;
    private String address;
    /**
     * Amount due before any prize deduction; when order_mold is not 1 it is also shown as the
     * deposit.
     */
    private int payPrice;
    /**
     * payPrice minus prizeMoney, shown at the bottom and sent to the payment screen; for example
     * payPrice 199 with prizeMoney 20 gives 179.
     */
    private int payableAmount;
    private String coverUrl;
    /**
     * Id of the selected prize; it is null until a prize is picked, and submitOrder then receives
     * an empty string instead.
     */
    private String prizeId;
    /**
     * Overwritten only by a non-empty pay_config_id from the response, so it keeps its previous
     * value otherwise.
     */
    private String payConfigId;
    private String coursePrice;
    /**
     * Agreement address from the response; it may be relative and is then prefixed with
     * WEB_BASE_URL on click.
     */
    private String xieyiUrl;
    /**
     * Prizes offered by the order response; the list is handed to the coupon picker as a
     * Serializable extra, which the ArrayList allows.
     */
    private List<BLOrderBean.DataBean.PrizeListBean> prizeList = new ArrayList<>();
    /**
     * Deduction of the selected prize; it starts at 0 so payableAmount equals payPrice when
     * nothing is chosen.
     */
    private Integer prizeMoney = 0;

    @Override
    @SuppressLint("NewApi")
    public void initData() {
        tileText.setText(R.string.order_confirm_title);
        courseTitle = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("class_id");
        coursePrice = getIntent().getStringExtra("price");
        orderPaymentChekbox.setOnCheckedChangeListener(this);
        classRequest = new DetailPresenter(this);
        // The reply is handled in the BLOrderBean branch of onHttpResult, which fills in most of
        // the screen.
        classRequest.loadDetail(classId);
        orderClassTitle.setText(courseTitle);
        // The listener is registered first so this call can run onCheckedChanged; the next two
        // lines enable the button anyway, since no callback fires if the box was already checked.
        orderPaymentChekbox.setChecked(true);
        orderPaymentBtn.setEnabled(true);
        orderPaymentBtn.setBackground(ContextCompat.getDrawable(context, R.color.order_payment_btn_color));
        // setFlags replaces the paint flags with strike-through only, so the original price is
        // drawn crossed out.
        orderOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick({R.id.address_information_relativelayout, R.id.title_backImage, R.id.order_address_imagebtn, R.id.order_payment_xieyi, R.id.order_payment_btn, R.id.order_activity_coupon_relayoutlayout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The coupon picker gets the prize list and the current prizeId under the key
            // couponId; its reply comes back as request 3000 with result 3001.
            case R.id.order_activity_coupon_relayoutlayout:
                intent = new Intent(context, BLCouponActivity.class);
                intent.putExtra("order", 1);
                intent.putExtra("prize_list", (Serializable) prizeList);
                intent.putExtra("couponId", prizeId);
                startActivityForResult(intent, 3000);
                break;
            // Opens the address editor pre-filled with the current contact data; null or empty
            // fields become "" so the extras are never null.
            case R.id.address_information_relativelayout:
                intent = new Intent(context, BLAddressActivity.class);
                intent.putExtra("name", TextUtils.isEmpty(contactName) ? "" : contactName);
                intent.putExtra("phone", TextUtils.isEmpty(contactPhone) ? "" : contactPhone);
                intent.putExtra("region", TextUtils.isEmpty(region) ? "" : region);
                intent.putExtra("address", TextUtils.isEmpty(address) ? "" : address);
                startActivityForResult(intent, 2000);
                break;
            case R.id.title_backImage:
                finish();
                break;
            // Opens the same editor with no extras; it shares request code 2000, so the reply is
            // handled just like an edit.
            case R.id.order_address_imagebtn:
                startActivityForResult(new Intent(context, BLAddressActivity.class), 2000);
                break;
            case R.id.order_payment_xieyi:
                intent = new Intent(context, BLTsignWebView.class);
                intent.putExtra("sign", 0);
                // The base URL is added only when it is not already the prefix; for example "x"
                // becomes WEB_BASE_URL + "x", while WEB_BASE_URL + "x" is passed unchanged.
                if (xieyiUrl.startsWith(ServerConfig.WEB_BASE_URL)) {
                    intent.putExtra("url", xieyiUrl);
                } else {
                    intent.putExtra("url", ServerConfig.WEB_BASE_URL + xieyiUrl);
                }
                startActivity(intent);
                break;
            case R.id.order_payment_btn:
                // The request object is created on the first tap and reused; its reply arrives in
                // the BLAddressBean branch of onHttpResult.
                if (paymentRequest == null) {
                    paymentRequest = new OrderPaymentRequest(this);
                }
                // A null prizeId is sent as "", and the seventh argument is always an empty
                // string.
                paymentRequest.submitOrder(classId, couponId, region, address, contactName, contactPhone, "", payConfigId, TextUtils.isEmpty(prizeId) ? "" : prizeId);
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.order_payment_chekbox:
                // The pay button is usable only while the agreement box is checked; its background
                // switches between the two colours to match.
                if (isChecked) {
                    orderPaymentBtn.setEnabled(true);
                    orderPaymentBtn.setBackground(ContextCompat.getDrawable(context, R.color.order_payment_btn_color));
                } else {
                    orderPaymentBtn.setBackground(ContextCompat.getDrawable(context, R.color.order_information_color));
                    orderPaymentBtn.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // An address reply counts only with result code 2001; any other result leaves the current
        // contact data in place.
        if (requestCode == 2000 && resultCode == 2001) {
            if (data != null) {
                contactName = data.getStringExtra("name");
                contactPhone = data.getStringExtra("phone");
                region = data.getStringExtra("region");
                address = data.getStringExtra("address");
                // Slashes are removed from the detailed address before it is shown, so "A/B" is
                // shown as "AB".
                detailAddress = data.getStringExtra("detailed").replaceAll("/", "");
                orderAddressImagebtn.setVisibility(View.GONE);
                addressInformationRelativelayout.setVisibility(View.VISIBLE);
                orderName.setText(contactName);
                orderPhone.setText(contactPhone);
                orderAddresses.setText(detailAddress);
            }
        } else if (requestCode == 3000 && resultCode == 3001) {
            if (data != null) {
                prizeId = data.getStringExtra("mPrize_id");
                prizeMoney = data.getIntExtra("mPrize_money", 0);
                if (prizeMoney == 0) {
                    orderActivityNullcouponText.setVisibility(View.VISIBLE);
                    orderActivityNullcouponText.setText("有" + prizeList.size() + "张优惠卷可用");
                    orderActivityText.setVisibility(View.GONE);
                } else {
                    orderActivityNullcouponText.setVisibility(View.GONE);
                    orderActivityText.setText("已优惠" + prizeMoney + "元");
                    orderActivityText.setVisibility(View.VISIBLE);
                }
                // The total is recomputed from the new prize; for example payPrice 100 with
                // prizeMoney 15 shows ¥85.
                payableAmount = payPrice - prizeMoney;
                orderPaymentPrice.setText("\u00a5" + payableAmount);
            }
        }
        // super is called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onHttpResult(BaseHttpBean bean) {
        // Two replies come in here: the order details requested in initData and the order created
        // by the pay button.
        if (bean instanceof BLOrderBean) {
            BLOrderBean.DataBean data = ((BLOrderBean) bean).getData();
            if (data != null) {
                BLOrderBean.DataBean.AddressBean address = data.getAddress();
                int final_price = data.getFinal_price();
                //获取协议的地址
                xieyiUrl = data.getXieyi();
                if (!TextUtils.isEmpty(xieyiUrl))
                    orderXieyiLinearlayout.setVisibility(View.VISIBLE);
                else
                    orderXieyiLinearlayout.setVisibility(View.GONE);
                //原价
                int price = data.getPrice();
                payPrice = data.getPay_price();
                String pay_config_id = data.getPay_config_id();
                // An empty pay_config_id keeps the earlier payConfigId rather than clearing it.
                if (!TextUtils.isEmpty(pay_config_id)) payConfigId = pay_config_id;
                // The struck-through original price is shown only when it differs from the final
                // price.
                if (price == final_price) {
                    orderOriginalPrice.setVisibility(View.GONE);
                } else {
                    orderOriginalPrice.setVisibility(View.VISIBLE);
                }
                orderOriginalPrice.setText("\u00a5" + price);
                orderClassPrice.setText("\u00a5" + final_price);
                // The saved address is used only when city, address, name and phone are all
                // non-empty; otherwise the add button is shown and the contact fields keep their
                // current values.
                if (address != null && !TextUtils.isEmpty(address.getSend_address()) && !TextUtils.isEmpty(address.getSend_city()) && !TextUtils.isEmpty(address.getSend_name()) && !TextUtils.isEmpty(address.getSend_phone())) {
                    orderAddressImagebtn.setVisibility(View.GONE);
                    addressInformationRelativelayout.setVisibility(View.VISIBLE);
                    contactName = address.getSend_name();
                    contactPhone = address.getSend_phone();
                    region = address.getSend_city();
                    this.address = address.getSend_address();
                    // City and street are joined after removing slashes, so city "P/C" and address
                    // "S 1" become "PCS 1".
                    detailAddress = address.getSend_city().replaceAll("/", "") + address.getSend_address().replaceAll("/", "");
                    orderName.setText(address.getSend_name());
                    orderPhone.setText(address.getSend_phone());
                    orderAddresses.setText(address.getSend_city().replaceAll("/", "") + address.getSend_address().replaceAll("/", ""));
                } else {
                    orderAddressImagebtn.setVisibility(View.VISIBLE);
                    addressInformationRelativelayout.setVisibility(View.GONE);
                }
                //显示图片url
                coverUrl = data.getCover_url();
                // The else belongs to the inner if: an empty URL loads nothing, a URL starting
                // with "http" is loaded as is, and any other URL is prefixed with IMAGE_BASE_URL.
                if (!TextUtils.isEmpty(coverUrl)) if (coverUrl.startsWith("http")) {
                    Glide.with((Activity) context).load(coverUrl).into(orderImage);
                } else {
                    Glide.with((Activity) context).load(ServerConfig.IMAGE_BASE_URL + coverUrl).into(orderImage);
                }
                couponId = data.getCoupon_id();
                couponMoney = data.getCoupon_money();
                int order_mold = data.getOrder_mold();
                int wk_price = data.getWk_price();
                // Order mold 1 hides the deposit and balance rows; any other value shows payPrice
                // as the deposit and wk_price as the balance.
                if (order_mold == 1) {
                    orderDepositRelativelayout.setVisibility(View.GONE);
                    orderTailRelativelayout.setVisibility(View.GONE);
                } else {
                    orderDepositRelativelayout.setVisibility(View.VISIBLE);
                    orderTailRelativelayout.setVisibility(View.VISIBLE);
                    orderDepositPriceText.setText("\u00a5" + payPrice);
                    orderTailPriceText.setText("\u00a5" + wk_price);
                }
                // Picks the prize with the largest money as the default; on ties the first
                // matching entry wins, so amounts 10, 30, 30 give prizeMoney 30 and the first 30's
                // id.
                prizeList.addAll(data.getPrize_list());
                if (prizeList.size() > 0) {
                    //默认选用优惠金额最大的优惠券
                    List<Integer> prizeMoneys = new ArrayList<>();
                    for (int i = 0; i < prizeList.size(); i++) {
                        prizeMoneys.add(prizeList.get(i).getPrize_money());
                    }
                    if (prizeMoneys.size() > 0) {
                        prizeMoney = Collections.max(prizeMoneys);
                        orderActivityText.setText("已优惠" + prizeMoney + "元");
                        for (int i = 0; i < prizeList.size(); i++) {
                            if (prizeList.get(i).getPrize_money() == prizeMoney) {
                                prizeId = prizeList.get(i).getPrize_id();
                                break;
                            }
                        }
                    }
                } else {
                    // With no prizes, prizeMoney keeps its current value, which is 0 on a first
                    // load.
                    orderActivityText.setText("0张可用");
                }
                // For example payPrice 199 and a default prize of 30 show ¥169 as the amount to
                // pay.
                payableAmount = payPrice - prizeMoney;
                orderPaymentPrice.setText("\u00a5" + payableAmount);
            }
        } else if (bean instanceof BLAddressBean) {
            // The created order's id is forwarded with payableAmount, cover, class id and price;
            // finishing removes this screen so Back does not return to a submitted order.
            BLAddressBean.DataBean data = ((BLAddressBean) bean).getData();
            if (data != null) {
                String order_id = data.getOrder_id();
                Intent intent = new Intent(context, BLWebPayActivity.class);
                intent.putExtra("title", courseTitle);
                intent.putExtra("order_id", order_id);
                intent.putExtra("class_id", classId);
                intent.putExtra("pay_price", payableAmount);
                intent.putExtra("imageurl", coverUrl);
                intent.putExtra("price", coursePrice);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Every id bound above must exist in this layout, because the binder's required lookups throw
     * when an id is missing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }
}
