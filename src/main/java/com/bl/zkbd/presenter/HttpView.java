package com.bl.zkbd.presenter;

import com.bl.zkbd.httpbean.BaseHttpBean;

/**
 * A screen that receives its presenters' results on the main thread.
 */
public interface HttpView {
    void onHttpResult(BaseHttpBean bean);
}
