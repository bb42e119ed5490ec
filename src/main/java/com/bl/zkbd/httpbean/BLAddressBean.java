package com.bl.zkbd.httpbean;

/**
 * The answer to creating an order: the new order's id.
 */
public class BLAddressBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
