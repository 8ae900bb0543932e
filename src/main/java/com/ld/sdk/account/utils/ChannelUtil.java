/*
 * Opens the installed APK as a zip and returns the suffix of the first entry whose name starts
 * with the channel prefix, scanning in the zip's entry order. No Android packaging API is
 * involved; the file at sourceDir is read directly and closed by try-with-resources.
 */
package com.ld.sdk.account.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The channel written into the installed APK as an empty entry "META-INF/channel_&lt;value&gt;"
 * (e.g. "channel_100-200"); "" when the APK has none or can't be read.
 */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        String apk = context == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(apk)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (name.startsWith("META-INF/channel_")) {
                    // Example: the entry "META-INF/channel_abc" yields "abc". An entry named
                    // exactly the prefix yields "", which reads the same as no channel.
                    return name.substring("META-INF/channel_".length());
                }
            }
        } catch (Exception e) {
            // An unreadable APK or an I/O error is logged and treated as no channel.
            Logger.d("ChannelUtil", "no channel: " + e);
        }
        return "";
    }
}
