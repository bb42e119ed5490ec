package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLLookPlayerListBean;

/**
 * Loads the playlist of a course section, each lesson with the user's last watched second.
 */
public class LookPlayerPresenter extends BasePresenter {

    public LookPlayerPresenter(HttpView view) {
        super(view);
    }

    public void requestPlayList(String itemId, String sectionId, int playType) {
        post("api/course/playlist", BLLookPlayerListBean.class, "id", itemId, "section_id", sectionId,
                "type", playType, "user_id", UserConfig.getUserId());
    }
}
