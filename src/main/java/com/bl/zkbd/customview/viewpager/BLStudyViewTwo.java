package com.bl.zkbd.customview.viewpager;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A page of the study page's pager: "考试资讯".
 */
public class BLStudyViewTwo extends TextView {

    public BLStudyViewTwo(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("考试资讯");
    }
}
