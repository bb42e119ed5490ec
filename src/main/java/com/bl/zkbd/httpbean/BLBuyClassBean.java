package com.bl.zkbd.httpbean;

/**
 * The class the user is currently in ("0" or empty: none).
 */
public class BLBuyClassBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cur_class_id;

        public String getCur_class_id() {
            return cur_class_id;
        }
    }
}
