package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLBuyClassBean;

/**
 * Loads the class the user is currently in, in the user's column.
 */
public class ClassifyPresenter extends BasePresenter {

    public ClassifyPresenter(HttpView view) {
        super(view);
    }

    public void load() {
        post("api/user/class", BLBuyClassBean.class, "user_id", UserConfig.getUserId(), "column_id", UserConfig.getColumnId());
    }
}
