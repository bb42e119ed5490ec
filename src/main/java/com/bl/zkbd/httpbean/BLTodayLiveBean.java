/*
 * Holds a column's live answer: data carries two lists, list_two and list, of the same ListBean
 * type, so code can treat their items alike. Each item has getters for its strings and a get/set
 * pair for status, the only field this class lets callers change.
 */
package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * Today's lives of a column: list_two and list, each item with its times, replay url and the
 * download status the study page sets.
 */
public class BLTodayLiveBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list is null when never filled, so each must be checked before it is iterated.
         */
        private List<ListBean> list_two;
        private List<ListBean> list;

        public List<ListBean> getList_two() {
            return list_two;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * start_time and end_time are strings, so ordering or comparing them needs a parse.
             */
            private String start_time;
            private String end_time;
            private String url;
            /**
             * An int starting at 0 until setStatus or the answer gives it a value.
             */
            private int status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getUrl() {
                return url;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
