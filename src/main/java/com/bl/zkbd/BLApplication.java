package com.bl.zkbd;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers (configs, toasts).
 */
public class BLApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
