/*
 * Describes one coupon through the nested DataBean.ListBean. The outer class and DataBean hold no
 * fields, and BLCouponBean does not extend BaseHttpBean. ListBean is Serializable, so a coupon can
 * travel in an Intent or Bundle as a whole.
 */
package com.bl.zkbd.httpbean;

import java.io.Serializable;

/**
 * The user's coupons.
 */
public class BLCouponBean {

    public static class DataBean {

        /**
         * One coupon; is_use "0" unused, "1" used, "2" expired. cheBox marks it chosen in a list.
         */
        public static class ListBean implements Serializable {
            private String is_use;
            private String title;
            private String end_time;
            /**
             * prize_money is an int but start_money is a String, so comparing the two needs a
             * parse first.
             */
            private int prize_money;
            private String start_money;
            private String prize_id;
            /**
             * The only field with a setter, so a list's selection is stored in the bean itself and
             * goes with it wherever the bean is passed.
             */
            private boolean cheBox;

            public String getIs_use() {
                return is_use;
            }

            public String getTitle() {
                return title;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getPrize_money() {
                return prize_money;
            }

            public String getStart_money() {
                return start_money;
            }

            public String getPrize_id() {
                return prize_id;
            }

            public boolean isCheBox() {
                return cheBox;
            }

            public void setCheBox(boolean cheBox) {
                this.cheBox = cheBox;
            }
        }
    }
}
