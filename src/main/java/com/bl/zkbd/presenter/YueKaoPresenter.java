/*
 * Posts the test id to the paper-info endpoint; the BLYueKaoInfoBean reaches the view through
 * onHttpResult.
 */
package com.bl.zkbd.presenter;

import com.bl.zkbd.httpbean.BLYueKaoInfoBean;

/**
 * Loads an exam paper's summary.
 */
public class YueKaoPresenter extends BasePresenter {

    public YueKaoPresenter(HttpView view) {
        super(view);
    }

    public void loadYueKaoInfo(String testId) {
        post("api/paper/info", BLYueKaoInfoBean.class, "test_id", testId);
    }
}
