package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLClassificationBean;

/**
 * Loads the column tree, marked open at the user's column.
 */
public class LivePresenter extends BasePresenter {

    public LivePresenter(HttpView view) {
        super(view);
    }

    public void load() {
        post("api/column/tree", BLClassificationBean.class, "column_id", UserConfig.getColumnId());
    }
}
