package com.bl.zkbd.presenter;

import com.bl.zkbd.httpbean.BLOrderBean;

/**
 * Loads a class's order confirmation: prices, order mold, coupons, agreement and saved address.
 */
public class DetailPresenter extends BasePresenter {

    public DetailPresenter(HttpView view) {
        super(view);
    }

    public void loadDetail(String classId) {
        post("api/order/confirm", BLOrderBean.class, "class_id", classId);
    }
}
