/*
 * Holds an exam paper summary under data. Every field is a String, even the counts and scores, and
 * the class has getters only.
 */
package com.bl.zkbd.httpbean;

/**
 * An exam paper's summary.
 */
public class BLYueKaoInfoBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * count_score, count_question, time_long and qualified_score are strings, so any
         * comparison, such as a score against qualified_score, needs a parse that fails on text
         * that is not a number.
         */
        private String count_score;
        private String count_question;
        private String time_long;
        private String qualified_score;
        private String introduce;

        public String getTitle() {
            return title;
        }

        public String getCount_score() {
            return count_score;
        }

        public String getCount_question() {
            return count_question;
        }

        public String getTime_long() {
            return time_long;
        }

        public String getQualified_score() {
            return qualified_score;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
