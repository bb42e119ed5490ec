/*
 * Lets user swiping be turned off: with the flag false, both touch handlers return false without
 * ever calling ViewPager, while programmatic setCurrentItem calls still change the page.
 */
package com.bl.zkbd.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping setScanScroll(false) turns off; setCurrentItem still pages.
 */
public class ViewPagerUtils extends ViewPager {
    private boolean scanScroll = true;

    public ViewPagerUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely when disabled, so children keep the touch and no
        // drag ever starts.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
