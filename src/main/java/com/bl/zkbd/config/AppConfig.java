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

    /**
     * The quality lessons download in: 1 标清 (the standard file when a lesson has one), else 高清.
     */
    public static int getDownloadQuality() {
        return UserConfig.prefs().getInt("download_quality", 1);
    }
}
