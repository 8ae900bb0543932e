/*
 * Stateless static helpers over strings, files and device facts, sharing no state. None of them
 * throws for a null string, path or context; each answers with false, true, "" or 0 instead.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ld.sdk.account.api.DeviceInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small helpers of the account SDK. */
public final class Utils {
    private Utils() {
    }

    /** True for a non-empty string of ASCII digits. */
    public static boolean isDigit(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        // Checks the ASCII range only, so "１２" in full-width digits and "-1" both give false,
        // while "007" gives true.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyStr(String s) {
        // trim() removes ASCII spaces and control characters, so "  " counts as empty.
        return s == null || s.trim().isEmpty();
    }

    /** A system property (android.os.SystemProperties), "" when it is unset or unreadable. */
    public static String getProperty(Context context, String key) {
        try {
            // Reflection is needed because SystemProperties is a hidden API; any failure, such as
            // a missing class or blocked access, gives "". The context argument is not used.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : (String) v;
        } catch (Throwable e) {
            return "";
        }
    }

    /** Whether the app may read external storage (where the shared account files live). */
    public static boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Context.checkSelfPermission exists from API 23, so this call relies on that level.
        return context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether this runs on the maker's emulator (its utility library is present). */
    public static boolean isLdPlayer() {
        return DeviceInfo.hasLdUtilsLib();
    }

    /** The current time in milliseconds, as text. */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The extension of a path with its dot (".mp4"), or "". */
    public static String splitVideoName(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        // Looks for the dot in the file name only: "/a.b/clip" gives "" and "/x/clip.tar.mp4"
        // gives ".mp4".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** The file name of a path. */
    public static String splitVideoName1(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** Now as yyyyMMddHHmmss, used in upload object keys. */
    public static String getDateTimeFromMillisecond() {
        // Locale.US keeps the fourteen digits ASCII; the time is taken in the device's default
        // zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static long getFileSizeByPath(String path) {
        File f = path == null ? null : new File(path);
        // A null path and a missing file both give 0, so a size of 0 does not prove the file is
        // empty.
        return f != null && f.exists() ? f.length() : 0L;
    }

    /** Whether the text holds a CJK character. */
    public static boolean isChinese(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // Checks one char at a time, so ideographs outside the Basic Multilingual Plane,
            // stored as surrogate pairs, are not detected.
            if (Character.UnicodeScript.of(s.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}
