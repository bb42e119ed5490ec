package com.bl.zkbd.httpbean;

/**
 * The common frame of every server answer: a code and its message.
 */
public class BaseHttpBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
