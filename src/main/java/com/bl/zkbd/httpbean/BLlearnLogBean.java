package com.bl.zkbd.httpbean;

/**
 * The answer to a learn log: the id of the log that the server keeps for the lesson.
 */
public class BLlearnLogBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int log_id;

        public int getLog_id() {
            return log_id;
        }
    }
}
