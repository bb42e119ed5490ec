package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * The lessons of a course section, each with its two video urls and the last watched second.
 * status is the lesson's download state on this device (0 none, 1 downloading, 4 finished...).
 */
public class BLLookPlayerListBean extends BaseHttpBean {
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
            private String video_url;
            private String bq_video_url;
            private String last_time;
            private int status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getBq_video_url() {
                return bq_video_url;
            }

            public String getLast_time() {
                return last_time;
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
