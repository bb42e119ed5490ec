/*
 * Holds a class's order confirmation answer under data. The money fields are ints, the pay config
 * id and cover are strings, and the usable coupons come as PrizeListBean, so the coupon list can
 * show them with no conversion. The class has getters only.
 */
package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * A class's order confirmation: its prices, order mold, coupon, agreement, cover, the saved address
 * and the user's usable coupons.
 */
public class BLOrderBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The saved address; null when never filled, so callers must check it before reading its
         * fields.
         */
        private AddressBean address;
        /**
         * final_price, price, pay_price, coupon_money and wk_price are ints and read 0 when never
         * filled, which looks the same as a real zero.
         */
        private int final_price;
        private String xieyi;
        private int price;
        private int pay_price;
        /**
         * A String here, while BLOrderDetailBean keeps pay_config_id as an int.
         */
        private String pay_config_id;
        private String cover_url;
        /**
         * coupon_id is an int, while the coupon beans hold prize_id as a String, so matching a
         * chosen coupon to this id needs a conversion.
         */
        private int coupon_id;
        private int coupon_money;
        private int order_mold;
        private int wk_price;
        /**
         * The user's usable coupons; null when never filled.
         */
        private List<PrizeListBean> prize_list;

        public AddressBean getAddress() {
            return address;
        }

        public int getFinal_price() {
            return final_price;
        }

        public String getXieyi() {
            return xieyi;
        }

        public int getPrice() {
            return price;
        }

        public int getPay_price() {
            return pay_price;
        }

        public String getPay_config_id() {
            return pay_config_id;
        }

        public String getCover_url() {
            return cover_url;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public int getOrder_mold() {
            return order_mold;
        }

        public int getWk_price() {
            return wk_price;
        }

        public List<PrizeListBean> getPrize_list() {
            return prize_list;
        }

        /**
         * This address has send_city, but BLOrderDetailBean's AddressBean does not, and the two
         * nested types are unrelated.
         */
        public static class AddressBean {
            private String send_address;
            private String send_city;
            private String send_name;
            private String send_phone;

            public String getSend_address() {
                return send_address;
            }

            public String getSend_city() {
                return send_city;
            }

            public String getSend_name() {
                return send_name;
            }

            public String getSend_phone() {
                return send_phone;
            }
        }

        /**
         * A usable coupon of the user: the coupon that the coupon list shows.
         */
        public static class PrizeListBean extends BLCouponBean.DataBean.ListBean {
        }
    }
}
