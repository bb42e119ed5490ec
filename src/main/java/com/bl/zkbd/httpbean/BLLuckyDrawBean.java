/*
 * Wraps the draw count answer; count is an int and reads 0 when never filled.
 */
package com.bl.zkbd.httpbean;

/**
 * The user's lucky draws left.
 */
public class BLLuckyDrawBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
