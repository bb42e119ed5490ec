package com.bl.zkbd.httpbean;

/**
 * One entry of the player's own playlist: the lesson name, its position in the screen's list and
 * whether it is the marked (playing) one.
 */
public class ZYPlayerListBean {
    private boolean recod;
    private String lessonName;
    private int postion;

    public boolean isRecod() {
        return recod;
    }

    public void setRecod(boolean recod) {
        this.recod = recod;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
