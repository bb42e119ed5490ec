package com.bl.zkbd.customview.viewpager;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A page of the study page's pager: "学习计划".
 */
public class BLStudyViewOne extends TextView {

    public BLStudyViewOne(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("学习计划");
    }
}
