package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * The picture of the study page's service card for a column.
 */
public class BLServiceBannerBean extends BaseHttpBean {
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
            private String cover_url;

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
