/*
 * Describes one wrong question. It is a top-level class that shares its simple name with the
 * nested ListBean classes of the other answers, so code that uses several of them must qualify the
 * names. It has getters only.
 */
package com.bl.zkbd.httpbean;

import java.util.List;

/**
 * One wrong question of the wrong-question list.
 */
public class ListBean {
    private String q_type;
    /**
     * The title is a list of strings, not a single string; null when never filled.
     */
    private List<String> title;
    private DetailsBean details;
    private String last_time;

    public String getQ_type() {
        return q_type;
    }

    public List<String> getTitle() {
        return title;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public String getLast_time() {
        return last_time;
    }

    public static class DetailsBean {
        private String points;
        /**
         * answer_num and answer_false_num are strings and need a parse before any arithmetic.
         */
        private String answer_num;
        private String answer_false_num;

        public String getPoints() {
            return points;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getAnswer_false_num() {
            return answer_false_num;
        }
    }
}
