package com.bl.zkbd.config;

/**
 * App settings of the signed-in user.
 */
public class AppConfig {

    /**
     * Whether the user has bought the course; unpaid until a purchase is recorded.
     */
    public static boolean isFreeUser() {
        return !UserConfig.prefs().getBoolean("paid", false);
    }
}
