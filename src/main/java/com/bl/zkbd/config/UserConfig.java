/*
 * Reads and writes the user's id, column id and class id in one preferences file named user.
 */
package com.bl.zkbd.config;

import android.content.SharedPreferences;

import com.bl.zkbd.BLApplication;

/**
 * The signed-in user's state, kept in SharedPreferences.
 */
public class UserConfig {

    static SharedPreferences prefs() {
        // Mode 0 keeps the file private to this app.
        return BLApplication.getContext().getSharedPreferences("user", 0);
    }

    /**
     * Stores the user as a sign-in does.
     */
    public static void login(String userId) {
        // apply writes to disk in the background, but a read straight afterwards already sees the
        // new value in memory.
        prefs().edit().putString("user_id", userId).apply();
    }

    public static boolean isLogin() {
        // Signed in means a user id is stored; no method here removes it.
        return getUserId() != null;
    }

    public static String getUserId() {
        return prefs().getString("user_id", null);
    }

    public static String getColumnId() {
        return prefs().getString("column_id", "");
    }

    public static void setColumnId(String columnId) {
        prefs().edit().putString("column_id", columnId).apply();
    }

    public static String getClassId() {
        // When no class is stored, this returns "0".
        return prefs().getString("class_id", "0");
    }

    public static void setClassId(String classId) {
        prefs().edit().putString("class_id", classId).apply();
    }
}
