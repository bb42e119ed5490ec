/*
 * Each method posts one request through BasePresenter.post. The four picture loads share one
 * endpoint and differ only in the type value and the bean class that Gson fills. Each result
 * reaches the view's onHttpResult separately, in whatever order the server answers, so the caller
 * can tell the results apart only by the bean's class.
 */
package com.bl.zkbd.presenter;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLAdvantageBannerBean;
import com.bl.zkbd.httpbean.BLBannerBean;
import com.bl.zkbd.httpbean.BLEventBannerBean;
import com.bl.zkbd.httpbean.BLLuckyDrawBean;
import com.bl.zkbd.httpbean.BLServiceBannerBean;

/**
 * Loads the study page's pictures of a column (banner, event, advantage and service cards) and the
 * user's lucky draws.
 */
public class BannerPresenter extends BasePresenter {

    public BannerPresenter(HttpView view) {
        super(view);
    }

    public void loadBanner(String columnId) {
        post("api/banner/list", BLBannerBean.class, "column_id", columnId, "type", "banner");
    }

    public void loadEventBanner(String columnId) {
        post("api/banner/list", BLEventBannerBean.class, "column_id", columnId, "type", "event");
    }

    public void loadAdvantageBanner(String columnId) {
        post("api/banner/list", BLAdvantageBannerBean.class, "column_id", columnId, "type", "advantage");
    }

    public void loadServiceBanner(String columnId) {
        post("api/banner/list", BLServiceBannerBean.class, "column_id", columnId, "type", "service");
    }

    public void loadLuckyDraw() {
        // The user id is read from UserConfig when this is called, not when the presenter is
        // built.
        post("api/user/luckydraw", BLLuckyDrawBean.class, "user_id", UserConfig.getUserId());
    }
}
