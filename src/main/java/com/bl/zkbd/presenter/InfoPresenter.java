/*
 * Posts the current user id, read from UserConfig at call time, and delivers a BLIsSignBean
 * through onHttpResult.
 */
package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLIsSignBean;

/**
 * Loads the user's contract state.
 */
public class InfoPresenter extends BasePresenter {

    public InfoPresenter(HttpView view) {
        super(view);
    }

    public void loadInfo() {
        post("api/user/sign", BLIsSignBean.class, "user_id", UserConfig.getUserId());
    }
}
