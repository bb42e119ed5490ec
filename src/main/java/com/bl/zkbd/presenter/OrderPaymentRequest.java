package com.bl.zkbd.presenter;

import com.bl.zkbd.httpbean.BLAddressBean;

/**
 * Creates orders; each answer carries the new order's id.
 */
public class OrderPaymentRequest extends BasePresenter {

    public OrderPaymentRequest(HttpView view) {
        super(view);
    }

    /**
     * An order for the class, sent to the address, with the class's coupon and the chosen prize.
     */
    public void submitOrder(String classId, int couponId, String region, String address, String name, String phone,
                            String remark, String payConfigId, String prizeId) {
        post("api/order/submit", BLAddressBean.class, "class_id", classId, "coupon_id", couponId,
                "send_city", region, "send_address", address, "send_name", name, "send_phone", phone,
                "remark", remark, "pay_config_id", payConfigId, "prize_id", prizeId);
    }

    /**
     * The tail order of the existing order orderId.
     */
    public void createOrder(String classId, String orderId, String payConfigId, String prizeId) {
        post("api/order/create", BLAddressBean.class, "class_id", classId, "order_id", orderId,
                "pay_config_id", payConfigId, "prize_id", prizeId);
    }
}
