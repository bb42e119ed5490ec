/*
 * Holds a column's course answer: the code and msg of BaseHttpBean plus data.list, which has one
 * ListBean per course. The class has getters only.
 */
package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * The recommended courses of a column.
 */
public class BLKeChengBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * price and buy_num are strings, so any sum or comparison needs a parse, which fails
             * on text that is not a number.
             */
            private String price;
            private String buy_num;
            private String cover_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
