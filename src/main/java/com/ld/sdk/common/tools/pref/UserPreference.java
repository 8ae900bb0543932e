/*
 * Keeps three SharedPreferences files apart behind three fixed instances that differ only in the
 * file name they hold. Every call opens the file through the given Context in private mode, so no
 * handle is cached and any Context of the app reaches the same data. A null Context turns each
 * setter into a no-op and makes each getter return its default value.
 */
package com.ld.sdk.common.tools.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preference files: one for the user (login record, login time, saved login), one for
 * the device (server sid, android id) and the shared "SpUtil" file (oaid).
 */
public class UserPreference {
    private static final UserPreference USER = new UserPreference("ld_sdk_user");
    private static final UserPreference DEVICE = new UserPreference("ld_sdk_device");
    private static final UserPreference SP_UTILS = new UserPreference("SpUtil");

    /**
     * File name handed to getSharedPreferences; it stays fixed for the instance's whole life.
     */
    private final String name;

    private UserPreference(String name) {
        this.name = name;
    }

    public static UserPreference getUserPreference() {
        return USER;
    }

    public static UserPreference getDevicePreference() {
        return DEVICE;
    }

    public static UserPreference getPreferenceSpUtils() {
        return SP_UTILS;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setPrefBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        if (context != null) prefs(context).edit().putBoolean(key, value).apply();
    }

    public void setPrefLong(Context context, String key, long value) {
        if (context != null) prefs(context).edit().putLong(key, value).apply();
    }

    public void setPrefString(Context context, String key, String value) {
        if (context != null) prefs(context).edit().putString(key, value).apply();
    }

    public String getPrefString(Context context, String key, String defValue) {
        return context == null ? defValue : prefs(context).getString(key, defValue);
    }

    public boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : prefs(context).getBoolean(key, defValue);
    }
}
