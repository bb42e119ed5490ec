/*
 * Shows the details of one order and lets the user continue paying for it. initData takes the
 * order id from the launching intent and asks OrderDetailLoader for the details. onHttpResult then
 * fills the views from the BLOrderDetailBean, with labels and visibility chosen by the order
 * state, the order kind (orderMold) and the pay state of the first and second payment records, and
 * it keeps amounts, ids and flags in fields. onViewClicked reads those fields, so the buttons only
 * act correctly once a detail reply has been handled. The purchase button either opens
 * BLWebPayActivity directly or calls OrderPaymentRequest.createOrder, whose BLAddressBean reply
 * also comes back through onHttpResult and then opens the payment page.
 */
package com.bl.zkbd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bl.zkbd.R;
import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.presenter.OrderPaymentRequest;
import com.bl.zkbd.presenter.OrderDetailLoader;
import com.bl.zkbd.httpbean.BLAddressBean;
import com.bl.zkbd.httpbean.BLOrderDetailBean;
import com.bl.zkbd.httpbean.BaseHttpBean;

/**
 * 我的——订单详情
 */
public class BLMyOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.orderdetails_image)
    ImageView orderdetailsImage;
    @BindView(R.id.orderdetails_orderstate)
    TextView orderdetailsOrderstate;
    @BindView(R.id.orderdetails_place_time)
    TextView orderdetailsPlaceTime;//下单时间
    @BindView(R.id.orderdetails_place_time_linearlayout)
    RelativeLayout orderdetailsPlaceTimeLinearlayout;
    @BindView(R.id.orderdetails_title)
    TextView orderdetailsTitle;
    @BindView(R.id.orderdetails_price)
    TextView orderdetailsPrice;
    @BindView(R.id.orderdetails_deposit_line)
    TextView orderdetailsDepositLine;//定金线
    @BindView(R.id.orderdetails_payment_mode_linearlayou)
    LinearLayout orderdetailsPaymentModeLinearlayou;//支付状态列表
    @BindView(R.id.orderdetails_deposit_number)
    TextView orderdetailsDepositNumber;//定金编号
    @BindView(R.id.orderdetails_deposit_paytime)
    TextView orderdetailsDepositPaytime;//定金支付时间
    @BindView(R.id.orderdetails_deposit_paytype)
    TextView orderdetailsDepositPaytype;//定金支付方式
    @BindView(R.id.orderdetails_deposit_state)
    TextView orderdetailsDepositState;//定金状态
    @BindView(R.id.orderdetails_tail_line)
    TextView orderdetailsTailLine;//尾款线
    @BindView(R.id.orderdetails_tail_number)
    TextView orderdetailsTailNumber;//尾款编号
    @BindView(R.id.orderdetails_tail_time)
    TextView orderdetailsTailTime;//尾款支付时间
    @BindView(R.id.orderdetails_tail_paytype)
    TextView orderdetailsTailPaytype;//尾款支付方式
    @BindView(R.id.orderdetails_tail_state)
    TextView orderdetailsTailState;//尾款状态
    @BindView(R.id.orderdetails_payment_number)
    TextView orderdetailsPaymentNumber;//线上付款编号
    @BindView(R.id.orderdetails_payment_mode)
    TextView orderdetailsPaymentMode;// 线上付款方式
    @BindView(R.id.orderdetails_payment_state)
    TextView orderdetailsPaymentState;//线上付款状态
    @BindView(R.id.orderdetails_payment_paytime)
    TextView orderdetailsPaymentPaytime;//线上付款时间
    @BindView(R.id.orderdetails_numbers_linearlayout)
    LinearLayout orderdetailsNumbersLinearlayout;//运单号区域
    @BindView(R.id.orderdetails_deposit_relativeLayout)
    RelativeLayout orderdetailsDepositRelativeLayout;//分期定金区域
    @BindView(R.id.orderdetails_deposit_price)
    TextView orderdetailsDepositPrice;//定金金额
    @BindView(R.id.orderdetails_tail_relativeLayout)
    RelativeLayout orderdetailsTailRelativeLayout;//分期尾款
    @BindView(R.id.orderdetails_tail_price)
    TextView orderdetailsTailPrice;//尾款金额
    @BindView(R.id.orderdetails_express)
    TextView orderdetailsExpress;//快递公司code
    @BindView(R.id.orderdetails_numbers)
    TextView orderdetailsNumbers;//运单号
    @BindView(R.id.orderdetails_deliver_time)
    TextView orderdetailsDeliverTime;//发货时间
    @BindView(R.id.orderdetails_wuliu_state)
    TextView orderdetailsWuliuState;
    @BindView(R.id.orderdetails_express_linearlayout)
    LinearLayout orderdetailsExpressLinearlayout;
    @BindView(R.id.orderdetails_deliver_time_linearlayout)
    LinearLayout orderdetailsDeliverTimeLinearlayout;
    @BindView(R.id.orderdetails_name)
    TextView orderdetailsName;//姓名
    @BindView(R.id.orderdetails_phone)
    TextView orderdetailsPhone;//电话号
    @BindView(R.id.orderdetails_address)
    TextView orderdetailsAddress;//地址
    @BindView(R.id.orderdetails_wuliu_relativeLayout)
    RelativeLayout orderdetailsWuliuRelativeLayout;
    @BindView(R.id.detailsclass_purchase_relativelayout)
    RelativeLayout detailsclassPurchaseRelativelayout;//底部区域
    @BindView(R.id.orderdetails_original_price)
    TextView orderdetailsOriginalPrice;//课程原价
    @BindView(R.id.orderdetails_examine_mode)
    TextView orderdetailsExamineMode;//审核方式
    @BindView(R.id.orderdetails_examine_mode_linearlayou)
    LinearLayout orderdetailsExamineModeLinearlayou;//审核方式界面
    @BindView(R.id.orderdetails_payment_tail_price)
    TextView orderdetailsPaymentTailPrice;
    @BindView(R.id.orderdetails_original_tail_price)
    TextView orderdetailsOriginalTailPrice;//尾款优惠金额
    @BindView(R.id.orderdetails_tail_divisionline)
    TextView orderdetailsTailDivisionline;
    @BindView(R.id.orderdetails_deposit_linearlayout)
    LinearLayout orderdetailsDepositLinearlayout;
    @BindView(R.id.orderdetails_tail_linearlayout)
    LinearLayout orderdetailsTailLinearlayout;
    @BindView(R.id.orderdetails_payment_mode_divisionline)
    TextView orderdetailsPaymentModeDivisionline;
    @BindView(R.id.orderdetails_deposit_text)
    TextView orderdetailsDepositText;
    @BindView(R.id.orderdetails_tail_text)
    TextView orderdetailsTailText;
    @BindView(R.id.detailsclass_purchase_btn)
    TextView detailsclassPurchaseBtn;
    @BindView(R.id.kecheng_gostudy_btn)
    TextView kechengGostudyBtn;
    @BindView(R.id.detailsclass_price)
    TextView detailsclassPrice;
    @BindView(R.id.detailsclass_price_linearlayout)
    LinearLayout detailsclassPriceLinearlayout;

    /**
     * Created once in initData; its reply is delivered to onHttpResult as a BLOrderDetailBean.
     */
    private OrderDetailLoader orderLoader;//网络请求封装
    /**
     * Taken from the "order_id" intent extra; used for the detail request and passed as "order_id"
     * when the purchase button opens the payment page directly.
     */
    private String orderId;//订单id
    private String title;  //课程标题
    /**
     * Kept for the image load in onHttpResult and passed on as the "imageurl" extra in both
     * payment paths.
     */
    private String coverUrl;
    /**
     * Order amount from the detail reply; shown in orderdetailsPrice and passed to the payment
     * page as the string extra "price".
     */
    private int payMoney;
    private String classId; //课程id
    /**
     * Only the values 1 and 2 are tested; 1 gives the single-payment layout, and every other value
     * gives the deposit and tail layout.
     */
    private int orderMold;  //订单类型
    /**
     * Set to 1 only when the order state is 9 and never reset; in onViewClicked it is checked
     * before every other case.
     */
    private int installmentApplying;//分期申请中
    /**
     * Sent to createOrder as a string, so 0 is sent as "0" when the reply had no value.
     */
    private int payConfigId;//支付配置ID
    /**
     * Taken from the first payment record; it is the whole amount for an ordinary order and the
     * deposit otherwise, and it is the bottom price unless the deposit is paid.
     */
    private int depositPayMoney;//定金金额
    /**
     * Only set when orderMold is 2, so it stays 0 for other kinds; it is the bottom price once the
     * deposit is paid and the "pay_price" sent after createOrder.
     */
    private int tailPayMoney;//尾款多少钱
    /**
     * Loaded by the payment page when the state is 9 and the user presses the purchase button.
     */
    private String hxxUrl; //继续申请时加载的web链接
    /**
     * Both labels are five characters long, which is what highlightPriceText relies on to color
     * only the value after the label.
     */
    private String paymentModeLabel = "支付方式：";//支付方式
    private String paymentStateLabel = "支付状态：";//支付状态
    /**
     * Set only in the deposit branch when the first record has pay state 0, and never reset; it
     * sends the purchase button to the deposit payment.
     */
    private boolean depositUnpaid = false;//定金未支付
    /**
     * Set only in the deposit branch when the first record has pay state 1; it switches the bottom
     * price from the deposit to the tail amount.
     */
    private boolean depositPaid = false;//定金已支付
    /**
     * Created on the first purchase press that needs createOrder and reused on later presses.
     */
    private OrderPaymentRequest payHelper; //下单接口封装
    /**
     * Read from the second payment record and passed to createOrder; it stays null when the reply
     * has no second record.
     */
    private String prizeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetails;
    }

    /**
     * Runs the first request of the screen; the rest of the page is filled only when onHttpResult
     * receives the reply.
     */
    @Override
    public void initData() {
        tileText.setText("订单详情");
        orderId = getIntent().getStringExtra("order_id");
        // setFlags replaces the paint's flag set with strike-through, so the original price is
        // drawn crossed out.
        orderdetailsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加删除线
        orderLoader = new OrderDetailLoader(this);
        // The reply arrives later in onHttpResult as a BLOrderDetailBean; orderId is null if the
        // launching intent has no "order_id".
        orderLoader.requestOrderDetail(orderId);
    }

    /**
     * Recolors everything after the first five characters black. With "支付金额：¥300" the
     * five-character label "支付金额：" keeps its color and "¥300" turns black; text of five characters
     * or fewer is left as it is.
     */
    private void highlightPriceText(TextView tv){
        //黑色着色
        if (tv.getText().toString().length()>5) {
            // context is the activity context held by BaseActivity; the color is resolved here at
            // each call.
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black));
            SpannableStringBuilder hasSpan = new SpannableStringBuilder(tv.getText().toString());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking
            // the black color.
            hasSpan.setSpan(blackSpan, 5, tv.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(hasSpan);
        }
    }

    /**
     * Handles the two replies this screen asks for: the order details, and the BLAddressBean
     * returned by createOrder. Any other bean type is ignored.
     */
    @Override
    public void onHttpResult(BaseHttpBean bean) {
        // The detail branch runs top to bottom: order state, shipping state, first payment record,
        // second payment record, bottom price, image and title, address, and shipment rows. Later
        // steps can override visibility set by earlier ones.
        if (bean instanceof BLOrderDetailBean) {
            BLOrderDetailBean orderDetailBean = (BLOrderDetailBean) bean;
            BLOrderDetailBean.DataBean data = orderDetailBean.getData();
            // A null data leaves every view and field as it was before the reply.
            if (data != null) {
                String wuliu_state = data.getWuliu_state();//物流状态
                coverUrl = data.getCover_url();//课程图片URL
                title = data.getTitle();           //课程标题
                payMoney = data.getPay_money();//支付金额
                String add_time = data.getAdd_time();//订单下单时间
                classId = data.getClass_id();
                orderMold = data.getOrder_mold(); //订单类型:1-普通订单

                String expressCode = data.getExpressCode();//快递公司code
                String waybillCode = data.getWaybillCode();//运单号
                String fahuo_time = data.getFahuo_time();//发货时间
                // The state chain sets the state label and color and, for some states, the bottom
                // purchase area; a value outside 1 to 9 leaves the label with its layout text.
                int state = data.getState();//订单状态:1-订单关闭, 2-订金待支付，3-订金待审核，4-尾款待支付，5-尾款待审核，6-全款待支付，7-全款待审核，8-待发货，9-惠分期申请中
                payConfigId = data.getPay_config_id();
                int price = data.getPrice();//课程原价

                // Stored for the purchase button when the state is 9; it may be null for other
                // states.
                hxxUrl = data.getHxx_url();
                orderdetailsPlaceTime.setText("下单时间：" + add_time);
                orderdetailsOriginalPrice.setText("¥" + price);
                // States 1, 2, 3, 6 and 7 hide the logistics area; states 4, 5, 8 and 9 leave it
                // as the layout sets it.
                if (state == 1) {
                    orderdetailsOrderstate.setText("订单关闭");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.black));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 2) {
                    orderdetailsOrderstate.setText("订金待支付");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 3) {
                    orderdetailsOrderstate.setText("订金待审核");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 4) {
                    orderdetailsOrderstate.setText("尾款待支付");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                    // States 4 and 9 show the purchase button with the bottom price, and state 8
                    // shows the study button instead; the payment records below can still change
                    // these views.
                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("立即购买");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                } else if (state == 5) {
                    // State 5 changes only the label; the bottom area keeps its previous
                    // visibility.
                    orderdetailsOrderstate.setText("尾款待审核");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));

                } else if (state == 6) {
                    orderdetailsOrderstate.setText("全款待支付");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 7) {
                    orderdetailsOrderstate.setText("全款待审核");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 8) {
                    orderdetailsOrderstate.setText("订单待发货");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.colorDatiChoiceRight));
                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.GONE);
                    detailsclassPriceLinearlayout.setVisibility(View.GONE);
                    kechengGostudyBtn.setVisibility(View.VISIBLE);
                } else if (state == 9) {
                    // This flag makes the purchase button open hxxUrl instead of a payment.
                    installmentApplying = 1;
                    orderdetailsOrderstate.setText("惠分期申请中");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("继续申请");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                }
                // Any value other than "0", including null, is shown as shipped.
                if ("0".equals(wuliu_state)) {
                    orderdetailsWuliuState.setText("等待发货");
                    orderdetailsWuliuState.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                } else {

                    orderdetailsWuliuState.setText("已发货");
                    orderdetailsWuliuState.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
                }
                // The single-payment block is hidden first and only the ordinary-order branch
                // shows it again, so deposit orders and replies without a first record never show
                // it.
                orderdetailsPaymentModeLinearlayou.setVisibility(View.GONE);
                // The first payment record holds the whole payment for an ordinary order and the
                // deposit otherwise; the same bean type is used for the second record.
                BLOrderDetailBean.DataBean.OrderInfo1Bean order_info1 = data.getOrder_info1();
                if (order_info1 != null) {
                    String order_number1 = order_info1.getOrder_number();//订单编号
                    int money1 = order_info1.getPay_money();
                    depositPayMoney = order_info1.getPay_money();
                    String pay_type_name = order_info1.getPay_type_name();
                    // The amount and depositPayMoney are set even when the record has no order
                    // number; the detail rows need a number.
                    orderdetailsDepositPrice.setText("支付金额：¥" + money1);
                    //支付金额着色
                    highlightPriceText(orderdetailsDepositPrice);
                    // With an empty order number the payment rows keep their layout visibility and
                    // depositUnpaid and depositPaid stay false.
                    if (!TextUtils.isEmpty(order_number1)) {
                        String pay_time = order_info1.getPay_time();//定金支付时间
                        int pay_state = order_info1.getPay_state();//定金支付状态
                        int prize_money1 = order_info1.getPrize_money();
                        //如果为普通订单
                        if (orderMold == 1) {
                            // Ordinary order: the deposit and tail sections are hidden and the
                            // record is shown in the single-payment block.
                            orderdetailsDepositRelativeLayout.setVisibility(View.GONE);
                            orderdetailsTailRelativeLayout.setVisibility(View.GONE);
                            orderdetailsDepositLinearlayout.setVisibility(View.GONE);
                            orderdetailsTailLinearlayout.setVisibility(View.GONE);
                            orderdetailsTailDivisionline.setVisibility(View.GONE);
                            orderdetailsPaymentModeLinearlayou.setVisibility(View.VISIBLE);
                            orderdetailsTailPrice.setVisibility(View.GONE);//尾款界面
                            orderdetailsOriginalTailPrice.setVisibility(View.GONE);//尾款优惠界面
                            // The discount line is shown only for a non-zero discount; 50 gives
                            // "优惠金额：已优惠¥50" with "已优惠¥50" in black.
                            if (prize_money1 != 0) {
                                orderdetailsPaymentTailPrice.setVisibility(View.VISIBLE);
                                orderdetailsPaymentTailPrice.setText("优惠金额：已优惠¥" + prize_money1);
                                //优惠金额着色
                                highlightPriceText(orderdetailsPaymentTailPrice);
                            }
                            // The order number and time get the label-then-black-value coloring,
                            // like the amounts.
                            orderdetailsPaymentNumber.setText("订单编号：" + order_number1);
                            //订单编号着色
                            highlightPriceText(orderdetailsPaymentNumber);
                            // With no pay time the time row is hidden instead of showing a bare
                            // label.
                            if (!TextUtils.isEmpty(pay_time)) {
                                orderdetailsPaymentPaytime.setText("支付时间：" + pay_time);
                                highlightPriceText(orderdetailsPaymentPaytime);
                            } else {
                                orderdetailsPaymentPaytime.setVisibility(View.GONE);
                            }
                            orderdetailsPaymentMode.setText(paymentModeLabel + pay_type_name);
                            highlightPriceText(orderdetailsPaymentMode);
                            // Maps the pay state code to its text; the same table is repeated for
                            // the deposit and tail records, so a new code needs adding in all
                            // three. Codes not listed, such as 2, show "未知状态".
                            if (pay_state == 0) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "未支付");
                                // Unpaid: mode and time mean nothing yet, so they are hidden and
                                // the purchase area is shown to pay the full amount.
                                orderdetailsPaymentMode.setVisibility(View.GONE);
                                orderdetailsPaymentPaytime.setVisibility(View.GONE);
                                detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                            } else if (pay_state == 1) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "已支付");
                                detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                                detailsclassPurchaseBtn.setVisibility(View.GONE);
                                detailsclassPriceLinearlayout.setVisibility(View.GONE);
                                kechengGostudyBtn.setVisibility(View.VISIBLE);
                            } else if (pay_state == 3) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "订单关闭");
                            } else if (pay_state == 4) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "待审核");
                            } else if (pay_state == 5) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "审核未通过");
                            } else if (pay_state == 198) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "惠分期申请中");
                            } else if (pay_state == 199) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "审核失败");
                            } else if (pay_state == 200) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "申请中");
                            } else if (pay_state == 201) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "风控审核中");
                            } else if (pay_state == 202) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "审核通过");
                            } else if (pay_state == 203) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "贷款支付中");
                            } else if (pay_state == 204) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "已取消");
                            } else if (pay_state == 205) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "已还清");
                            } else if (pay_state == 208) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "待学生确认");
                            } else if (pay_state == 209) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "贷款已退款");
                            } else if (pay_state == 213) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "资方审核中");
                            } else if (pay_state == 214) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "资方退回补件");
                            } else if (pay_state == 221) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "资方放款审核中");
                            } else if (pay_state == 231) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "等待人工电核中");
                            } else if (pay_state == 232) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "等待人工审核照片");
                            } else if (pay_state == 233) {
                                orderdetailsPaymentState.setText(paymentStateLabel + "等待用户上传补件照片");
                            } else {
                                orderdetailsPaymentState.setText(paymentStateLabel + "未知状态");
                            }
                            //支付状态着色
                            highlightPriceText(orderdetailsPaymentState);
                            //定金---尾款
                        } else {
                            // Reached for every orderMold other than 1; the first record is shown
                            // as the deposit block.
                            orderdetailsTailDivisionline.setVisibility(View.VISIBLE);
                            orderdetailsPaymentModeLinearlayou.setVisibility(View.GONE);
                            orderdetailsDepositLinearlayout.setVisibility(View.VISIBLE);
                            orderdetailsDepositNumber.setText("订单编号：" + order_number1);
                            highlightPriceText(orderdetailsDepositNumber);
                            if (orderMold == 2) {
                                depositPayMoney = order_info1.getPay_money();
                            }
                            if (!TextUtils.isEmpty(pay_time)) {
                                orderdetailsDepositPaytime.setText("支付时间：" + pay_time);
                                highlightPriceText(orderdetailsDepositPaytime);
                            } else {
                                orderdetailsDepositPaytime.setVisibility(View.GONE);
                            }
                            orderdetailsDepositPaytype.setText(paymentModeLabel + pay_type_name);
                            highlightPriceText(orderdetailsDepositPaytype);
                            // Besides the text, pay states 0 and 1 set the flags that decide the
                            // bottom price and which purchase path onViewClicked takes.
                            if (pay_state == 0) {
                                orderdetailsDepositState.setText(paymentStateLabel + "未支付");
                                // Unpaid deposit: the purchase button will pay depositPayMoney
                                // directly without createOrder.
                                depositUnpaid = true;
                                detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                                orderdetailsDepositPaytype.setVisibility(View.GONE);
                                orderdetailsDepositPaytime.setVisibility(View.GONE);
                            } else if (pay_state == 1) {
                                orderdetailsDepositState.setText(paymentStateLabel + "已支付");
                                detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                                // Paid deposit: the bottom price becomes tailPayMoney and the
                                // purchase button goes through createOrder.
                                depositPaid = true;
                            } else if (pay_state == 3) {
                                orderdetailsDepositState.setText(paymentStateLabel + "订单关闭");
                                orderdetailsDepositPaytype.setVisibility(View.GONE);
                                orderdetailsDepositPaytime.setVisibility(View.GONE);
                            } else if (pay_state == 4) {
                                orderdetailsDepositState.setText(paymentStateLabel + "待审核");
                            } else if (pay_state == 5) {
                                orderdetailsDepositState.setText(paymentStateLabel + "审核未通过");
                                // A rejected deposit also hides the logistics area.
                                orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                            } else if (pay_state == 198) {
                                orderdetailsDepositState.setText(paymentStateLabel + "惠分期申请中");
                            } else if (pay_state == 199) {
                                orderdetailsDepositState.setText(paymentStateLabel + "审核失败");
                            } else if (pay_state == 200) {
                                orderdetailsDepositState.setText(paymentStateLabel + "申请中");
                            } else if (pay_state == 201) {
                                orderdetailsDepositState.setText(paymentStateLabel + "风控审核中");
                            } else if (pay_state == 202) {
                                orderdetailsDepositState.setText(paymentStateLabel + "审核通过");
                            } else if (pay_state == 203) {
                                orderdetailsDepositState.setText(paymentStateLabel + "贷款支付中");
                            } else if (pay_state == 204) {
                                orderdetailsDepositState.setText(paymentStateLabel + "已取消");
                            } else if (pay_state == 205) {
                                orderdetailsDepositState.setText(paymentStateLabel + "已还清");
                            } else if (pay_state == 208) {
                                orderdetailsDepositState.setText(paymentStateLabel + "待学生确认");
                            } else if (pay_state == 209) {
                                orderdetailsDepositState.setText(paymentStateLabel + "贷款已退款");
                            } else if (pay_state == 213) {
                                orderdetailsDepositState.setText(paymentStateLabel + "资方审核中");
                            } else if (pay_state == 214) {
                                orderdetailsDepositState.setText(paymentStateLabel + "资方退回补件");
                            } else if (pay_state == 221) {
                                orderdetailsDepositState.setText(paymentStateLabel + "资方放款审核中");
                            } else if (pay_state == 231) {
                                orderdetailsDepositState.setText(paymentStateLabel + "等待人工电核中");
                            } else if (pay_state == 232) {
                                orderdetailsDepositState.setText(paymentStateLabel + "等待人工审核照片");
                            } else if (pay_state == 233) {
                                orderdetailsDepositState.setText(paymentStateLabel + "等待用户上传补件照片");
                            } else {
                                orderdetailsDepositState.setText(paymentStateLabel + "未知状态");
                            }
                            //支付状态着色
                            highlightPriceText(orderdetailsDepositState);
                        }
                    }
                }
                // The second record is the tail payment; a missing record or an empty order number
                // hides the tail block.
                BLOrderDetailBean.DataBean.OrderInfo1Bean order_info2 = data.getOrder_info2();
                if (order_info2 != null) {
                    String order_number2 = order_info2.getOrder_number();//订单编号
                    int order_money2 = order_info2.getPay_money();
                    // The discount is shown even when the tail order number is empty.
                    int prize_money2 = order_info2.getPrize_money();
                    String pay_type_name = order_info2.getPay_type_name();
                    //优惠券ID
                    prizeId = order_info2.getPrize_id();
                    // The tail discount line is only made visible for a non-zero discount and
                    // otherwise keeps its layout visibility.
                    if (prize_money2 != 0) {
                        orderdetailsOriginalTailPrice.setVisibility(View.VISIBLE);
                        orderdetailsOriginalTailPrice.setText("优惠金额：已优惠¥" + prize_money2);
                        //优惠金额着色
                        highlightPriceText(orderdetailsOriginalTailPrice);

                    }
                    // The tail amount text is set before the order number is checked, so it
                    // appears even without tail details.
                    orderdetailsTailPrice.setText("支付金额：¥" + order_money2);
                    highlightPriceText(orderdetailsTailPrice);
                    // Only a kind-2 order stores the tail amount for the bottom price and the
                    // payment page.
                    if (orderMold == 2) {
                        tailPayMoney = order_info2.getPay_money();
                    }
                    // A tail record with a number also hides the single-payment block and shows
                    // the divider, switching the page to the two-part layout.
                    if (!TextUtils.isEmpty(order_number2)) {
                        String pay_time = order_info2.getPay_time();//尾款支付时间
                        int pay_state = order_info2.getPay_state();//尾款支付状态
                        orderdetailsTailDivisionline.setVisibility(View.VISIBLE);
                        orderdetailsPaymentModeLinearlayou.setVisibility(View.GONE);
                        orderdetailsTailLinearlayout.setVisibility(View.VISIBLE);
                        orderdetailsTailNumber.setText("订单编号：" + order_number2);
                        highlightPriceText(orderdetailsTailNumber);
                        if (!TextUtils.isEmpty(pay_time)) {
                            orderdetailsTailTime.setText("支付时间：" + pay_time);
                            highlightPriceText(orderdetailsTailTime);
                        }
                        orderdetailsTailPaytype.setText(paymentModeLabel + pay_type_name);
                        highlightPriceText(orderdetailsTailPaytype);
                        // Unpaid or closed tail payments hide the pay type and time rows; other
                        // codes keep them.
                        if (pay_state == 0) {
                            orderdetailsTailState.setText(paymentStateLabel + "未支付");
                            orderdetailsTailPaytype.setVisibility(View.GONE);
                            orderdetailsTailTime.setVisibility(View.GONE);
                        } else if (pay_state == 1) {
                            orderdetailsTailState.setText(paymentStateLabel + "已支付");
                        } else if (pay_state == 3) {
                            orderdetailsTailState.setText(paymentStateLabel + "订单关闭");
                            orderdetailsTailPaytype.setVisibility(View.GONE);
                            orderdetailsTailTime.setVisibility(View.GONE);
                        } else if (pay_state == 4) {
                            orderdetailsTailState.setText(paymentStateLabel + "待审核");
                        } else if (pay_state == 5) {
                            orderdetailsTailState.setText(paymentStateLabel + "审核未通过");
                        } else if (pay_state == 198) {
                            orderdetailsTailState.setText(paymentStateLabel + "惠分期申请中");
                        } else if (pay_state == 199) {
                            orderdetailsTailState.setText(paymentStateLabel + "审核失败");
                        } else if (pay_state == 200) {
                            orderdetailsTailState.setText(paymentStateLabel + "申请中");
                        } else if (pay_state == 201) {
                            orderdetailsTailState.setText(paymentStateLabel + "风控审核中");
                        } else if (pay_state == 202) {
                            orderdetailsTailState.setText(paymentStateLabel + "审核通过");
                        } else if (pay_state == 203) {
                            orderdetailsTailState.setText(paymentStateLabel + "贷款支付中");
                        } else if (pay_state == 204) {
                            orderdetailsTailState.setText(paymentStateLabel + "已取消");
                        } else if (pay_state == 205) {
                            orderdetailsTailState.setText(paymentStateLabel + "已还清");
                        } else if (pay_state == 208) {
                            orderdetailsTailState.setText(paymentStateLabel + "待学生确认");
                        } else if (pay_state == 209) {
                            orderdetailsTailState.setText(paymentStateLabel + "贷款已退款");
                        } else if (pay_state == 213) {
                            orderdetailsTailState.setText(paymentStateLabel + "资方审核中");
                        } else if (pay_state == 214) {
                            orderdetailsTailState.setText(paymentStateLabel + "资方退回补件");
                        } else if (pay_state == 221) {
                            orderdetailsTailState.setText(paymentStateLabel + "资方放款审核中");
                        } else if (pay_state == 231) {
                            orderdetailsTailState.setText(paymentStateLabel + "等待人工电核中");
                        } else if (pay_state == 232) {
                            orderdetailsTailState.setText(paymentStateLabel + "等待人工审核照片");
                        } else if (pay_state == 233) {
                            orderdetailsTailState.setText(paymentStateLabel + "等待用户上传补件照片");
                        } else {
                            orderdetailsTailState.setText(paymentStateLabel + "未知状态");
                        }
                        //支付状态着色
                        highlightPriceText(orderdetailsTailState);
                    } else {
                        orderdetailsTailLinearlayout.setVisibility(View.GONE);
                    }
                } else {
                    // No second record at all: the tail detail block is hidden as well.
                    orderdetailsTailLinearlayout.setVisibility(View.GONE);
                }
                // Read here but used after the image and title are set.
                BLOrderDetailBean.DataBean.AddressBean address = data.getAddress();
                // Chooses the bottom price. With a paid deposit of 500 and a tail of 2500 it shows
                // "¥2500"; an ordinary order never sets depositPaid, so it shows the full amount
                // from the first record.
                if (depositPaid) {
                    detailsclassPrice.setText("¥" + tailPayMoney);
                } else {
                    detailsclassPrice.setText("¥" + depositPayMoney);
                }
                // An empty or null cover URL skips the image load and leaves the layout image.
                if (!TextUtils.isEmpty(coverUrl)) {
                    // A value starting with "http" is loaded as is; any other value is treated as
                    // a path on the server, so "/img/a.png" becomes ServerConfig.BASE_URL +
                    // "/img/a.png".
                    if (coverUrl.startsWith("http") || coverUrl.startsWith("https")) {
                        // Passing the Activity ties the Glide request to this screen's lifecycle.
                        Glide.with((Activity) context).load(coverUrl).into(orderdetailsImage);
                    } else {
                        Glide.with((Activity) context).load(ServerConfig.BASE_URL + coverUrl).into(orderdetailsImage);
                    }
                }
                orderdetailsTitle.setText(title);
                orderdetailsPrice.setText("¥" + payMoney);
                /**
                 * 设置收货人信息
                 */
                if (address != null) {
                    // With no address object the name, phone and address views keep their layout
                    // text.
                    String send_address = address.getSend_address();//收货地址
                    String send_name = address.getSend_name();//收货人姓名
                    String send_phone = address.getSend_phone();//收货人电话号
                    orderdetailsName.setText(send_name);
                    orderdetailsPhone.setText(send_phone);
                    orderdetailsAddress.setText(send_address);

                }
                //快递信息
                if (!TextUtils.isEmpty(expressCode)) {
                    // Each shipment row is shown only when its value is non-empty, so an order
                    // that has not shipped shows none of them.
                    orderdetailsExpressLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsExpressLinearlayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(waybillCode)) {
                    orderdetailsNumbersLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsNumbersLinearlayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fahuo_time)) {
                    orderdetailsDeliverTimeLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsDeliverTimeLinearlayout.setVisibility(View.GONE);
                }
                // Empty values are written as "" so a row hidden above never keeps stale text.
                orderdetailsExpress.setText(!TextUtils.isEmpty(expressCode) ? expressCode : "");
                orderdetailsNumbers.setText(!TextUtils.isEmpty(waybillCode) ? waybillCode : "");
                orderdetailsDeliverTime.setText(!TextUtils.isEmpty(fahuo_time) ? fahuo_time : "");

            }
            //下单返回
        } else if (bean instanceof BLAddressBean) {
            // Reply to createOrder from the purchase button; it relies on title, classId,
            // tailPayMoney, coverUrl and payMoney already set by the detail reply.
            BLAddressBean addressBean = (BLAddressBean) bean;
            BLAddressBean.DataBean data = addressBean.getData();
            if (data != null) {
                // The order id from this reply is sent to the payment page, not the orderId this
                // screen was opened with.
                String order_id = data.getOrder_id();
                Intent intent = new Intent(context, BLWebPayActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("order_id", order_id);// 订单id
                intent.putExtra("class_id", classId);// 课程id
                // tailPayMoney is 0 here unless orderMold is 2.
                intent.putExtra("pay_price", tailPayMoney);// 支付的金额
                intent.putExtra("imageurl", coverUrl);// 课程图片
                intent.putExtra("price", "" + payMoney);//订单金额
                startActivity(intent);
                // The detail screen closes once the payment page opens.
                finish();
            }
        }
    }

    /**
     * Back closes the screen, the study button opens the course list, and the purchase button
     * picks a payment path from the fields set by the detail reply.
     */
    @OnClick({R.id.title_backImage, R.id.detailsclass_purchase_btn, R.id.kecheng_gostudy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.kecheng_gostudy_btn:
                // The "my_gostudy" extra of 1 is read by MyKechengActivity.
                Intent intent1 = new Intent(context, MyKechengActivity.class);
                intent1.putExtra("my_gostudy", 1);
                startActivity(intent1);
                break;
            case R.id.detailsclass_purchase_btn:
                Intent intent;
                // Checks run in a fixed order: state 9 first, then ordinary order, then unpaid
                // deposit, and otherwise createOrder. A state-9 order therefore opens hxxUrl even
                // when it is an ordinary order.
                if (installmentApplying == 1) {
                    // The installment case sends only the title and hxxUrl; no order id or amount
                    // is passed.
                    intent = new Intent(context, BLWebPayActivity.class);
                    intent.putExtra("title", title);// 课程标题
                    intent.putExtra("intent", 1);// 申请跳转
                    intent.putExtra("loadurl", hxxUrl);// 加载url
                    startActivity(intent);
                    finish();
                } else if (orderMold == 1) {
                    //普通订单---应付金额为全款
                    intent = new Intent(context, BLWebPayActivity.class);
                    // Ordinary order: pay_price is depositPayMoney, which holds the whole amount
                    // from the first record.
                    intent.putExtra("title", title);// 课程标题
                    intent.putExtra("order_id", orderId);// 订单id
                    intent.putExtra("pay_price", depositPayMoney);// 支付的金额
                    intent.putExtra("imageurl", coverUrl);// 课程图片
                    intent.putExtra("class_id", classId);// 课程id
                    intent.putExtra("intent", 1);
                    startActivity(intent);
                    finish();
                } else if (depositUnpaid) {//定金未支付
                    // Deposit not yet paid: pays the deposit directly with this screen's orderId.
                    intent = new Intent(context, BLWebPayActivity.class);
                    intent.putExtra("title", title);// 课程标题
                    intent.putExtra("order_id", orderId);// 订单id
                    intent.putExtra("pay_price", depositPayMoney);// 支付的金额
                    intent.putExtra("imageurl", coverUrl);// 课程图片
                    intent.putExtra("class_id", classId);// 课程id
                    intent.putExtra("intent", 1);
                    startActivity(intent);
                    finish();
                } else {
                    // The createOrder reply comes back through onHttpResult as a BLAddressBean.
                    if (payHelper == null) {
                        // The helper is tied to this activity so its reply reaches onHttpResult.
                        payHelper = new OrderPaymentRequest(this);
                    }
                    // Every other case, such as a paid deposit on a kind-2 order, asks the server
                    // for the tail payment order; nothing opens until the BLAddressBean reply
                    // arrives.
                    payHelper.createOrder(classId, orderId, payConfigId + "", prizeId);
                }
                break;
        }
    }
}
