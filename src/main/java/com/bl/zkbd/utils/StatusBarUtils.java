package com.bl.zkbd.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Status bar styling: a light bar with dark icons.
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
