package com.bl.zkbd.presenter;

import com.bl.zkbd.httpbean.BLOrderDetailBean;

/**
 * Loads an order with its sub-orders, state, address and shipping.
 */
public class OrderDetailLoader extends BasePresenter {

    public OrderDetailLoader(HttpView view) {
        super(view);
    }

    public void requestOrderDetail(String orderId) {
        post("api/order/info", BLOrderDetailBean.class, "order_id", orderId);
    }
}
