/*
 * Shows the given text as a short toast, using the context that BLApplication.getContext()
 * returns.
 */
package com.bl.zkbd.customview;

import android.widget.Toast;

import com.bl.zkbd.BLApplication;

/**
 * Short toasts from anywhere.
 */
public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(BLApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
