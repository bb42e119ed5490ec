package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLTodayLiveBean;

/**
 * Loads a page of today's lives of the user's column.
 */
public class TodayLivePresenter extends BasePresenter {

    public TodayLivePresenter(HttpView view) {
        super(view);
    }

    public void loadPage(int type, int page, int size) {
        post("api/live/today", BLTodayLiveBean.class, "column_id", UserConfig.getColumnId(),
                "type", type, "page", page, "size", size);
    }
}
