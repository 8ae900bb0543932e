/*
 * Forwards to android.util.Log at debug level; String.valueOf turns a null message into the text
 * "null" before it is logged.
 */
package com.ld.sdk.account.utils;

import android.util.Log;

/** The account SDK's debug log. */
public final class Logger {
    private static final String TAG = "LdSdk";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
