package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLKeChengBean;

/**
 * Loads a page of the courses of the chosen column (the server's default column while none is
 * chosen).
 */
public class ListPresenter extends BasePresenter {

    public ListPresenter(HttpView view) {
        super(view);
    }

    public void loadList(String type, String keyword, String page) {
        post("api/course/list", BLKeChengBean.class, "column_id", UserConfig.getColumnId(),
                "type", type, "keyword", keyword, "page", page);
    }
}
