package com.bl.zkbd.httpbean;

/**
 * The user's contract state: whether a contract is due (is_eqb) and whether the user's details are
 * complete (is_info), with the signing page's path.
 */
public class BLIsSignBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_eqb;
        private int is_info;
        private String url;

        public int getIs_eqb() {
            return is_eqb;
        }

        public int getIs_info() {
            return is_info;
        }

        public String getUrl() {
            return url;
        }
    }
}
