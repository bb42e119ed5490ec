/*
 * Holds a banner answer: the code and msg of BaseHttpBean plus data.list, which has one ListBean
 * per picture. The class has getters only, so a field that was never filled reads null.
 */
package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * The banner pictures of a column, each with its target (go_url) and title.
 */
public class BLBannerBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * go_url, title and cover_url are all strings; nothing here checks their form.
         */
        public static class ListBean {
            private String go_url;
            private String title;
            private String cover_url;

            public String getGo_url() {
                return go_url;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
