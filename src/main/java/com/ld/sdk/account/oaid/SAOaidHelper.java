/*
 * getOaid passes the value of getOpenAdIdentifier to the callback synchronously, on the caller's
 * thread, before it returns; neither method reads the context.
 */
package com.ld.sdk.account.oaid;

import android.content.Context;

/**
 * The device's OAID. Reading it needs the phone vendor's identifier service (MSA), which this app
 * does not ship; the id is then "" and the SDK goes on without it.
 */
public final class SAOaidHelper {
    private SAOaidHelper() {
    }

    public static void getOaid(Context context, OaidCallback callback) {
        callback.callback(getOpenAdIdentifier(context));
    }

    public static String getOpenAdIdentifier(Context context) {
        return "";
    }
}
