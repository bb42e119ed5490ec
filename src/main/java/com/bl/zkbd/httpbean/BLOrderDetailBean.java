/*
 * Holds one order's detail answer under data: the order's state fields, two sub-orders of the same
 * type, and an address. The money fields and state are ints, while times, codes and urls are
 * strings kept as sent. The class has getters only, so nothing here works out totals or checks
 * that the sub-orders agree with pay_money or price.
 */
package com.bl.zkbd.httpbean;

/**
 * An order with its state, its sub-orders (deposit or single payment, then tail), address and
 * shipping.
 */
public class BLOrderDetailBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * wuliu_state, add_time and fahuo_time are strings; any date or state logic must parse
         * them.
         */
        private String wuliu_state;
        private String cover_url;
        private String title;
        /**
         * pay_money and price are ints that read 0 when never filled.
         */
        private int pay_money;
        private String add_time;
        private String class_id;
        private int order_mold;
        private String expressCode;
        private String waybillCode;
        private String fahuo_time;
        /**
         * state and order_mold are plain ints; their meanings are not defined here.
         */
        private int state;
        /**
         * An int here, but a String in BLOrderBean, so values from the two answers are not
         * directly equal.
         */
        private int pay_config_id;
        private int price;
        private String hxx_url;
        /**
         * Both sub-orders use OrderInfo1Bean; order_info2 can be null when never filled, so
         * callers must check it before reading it.
         */
        private OrderInfo1Bean order_info1;
        private OrderInfo1Bean order_info2;
        /**
         * A separate type from BLOrderBean's AddressBean, and it has no city field.
         */
        private AddressBean address;

        public String getWuliu_state() {
            return wuliu_state;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTitle() {
            return title;
        }

        public int getPay_money() {
            return pay_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getClass_id() {
            return class_id;
        }

        public int getOrder_mold() {
            return order_mold;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getWaybillCode() {
            return waybillCode;
        }

        public String getFahuo_time() {
            return fahuo_time;
        }

        public int getState() {
            return state;
        }

        public int getPay_config_id() {
            return pay_config_id;
        }

        public int getPrice() {
            return price;
        }

        public String getHxx_url() {
            return hxx_url;
        }

        public OrderInfo1Bean getOrder_info1() {
            return order_info1;
        }

        public OrderInfo1Bean getOrder_info2() {
            return order_info2;
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * A sub-order: the deposit (or single payment) or the tail.
         */
        public static class OrderInfo1Bean {
            private String order_number;
            private int pay_money;
            private String pay_type_name;
            private String pay_time;
            /**
             * pay_state is an int and reads 0 when never filled.
             */
            private int pay_state;
            private int prize_money;
            private String prize_id;

            public String getOrder_number() {
                return order_number;
            }

            public int getPay_money() {
                return pay_money;
            }

            public String getPay_type_name() {
                return pay_type_name;
            }

            public String getPay_time() {
                return pay_time;
            }

            public int getPay_state() {
                return pay_state;
            }

            public int getPrize_money() {
                return prize_money;
            }

            public String getPrize_id() {
                return prize_id;
            }
        }

        public static class AddressBean {
            private String send_address;
            private String send_name;
            private String send_phone;

            public String getSend_address() {
                return send_address;
            }

            public String getSend_name() {
                return send_name;
            }

            public String getSend_phone() {
                return send_phone;
            }
        }
    }
}
