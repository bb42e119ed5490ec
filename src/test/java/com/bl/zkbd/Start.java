package com.bl.zkbd;

import org.junit.runner.JUnitCore;

/**
 * The start: runs the app's launcher in its Robolectric host against the server stand-in and prints
 * the home screen's visible texts. -Dzkbd.login=USER_ID starts it as that signed-in user.
 */
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(HomeLaunch.class).wasSuccessful() ? 0 : 1);
    }
}
