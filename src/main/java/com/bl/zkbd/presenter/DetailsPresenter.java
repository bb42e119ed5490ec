package com.bl.zkbd.presenter;

import com.bl.zkbd.httpbean.BLlearnLogBean;

/**
 * Sends learn logs: log id "0" opens a new log for the lesson, another id updates that log's
 * watch time (seconds). The answer carries the log id.
 */
public class DetailsPresenter extends BasePresenter {

    public DetailsPresenter(HttpView view) {
        super(view);
    }

    public void submitDetails(String id, String state, String logId, int seconds, String userId, int type) {
        post("api/learn/log", BLlearnLogBean.class, "id", id, "state", state, "log_id", logId,
                "time", seconds, "user_id", userId, "type", type);
    }
}
