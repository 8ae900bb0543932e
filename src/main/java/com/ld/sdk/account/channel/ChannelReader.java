/*
 * Scans the APK once per call through ChannelUtil and turns its empty-string answer into null, so
 * callers test a single value for "no channel" instead of two. There is no caching, so every call
 * reopens the APK.
 */
package com.ld.sdk.account.channel;

import android.content.Context;

import com.ld.sdk.account.utils.ChannelUtil;

/**
 * The install channel of this APK. The channel is read from the APK's own channel entry (see
 * ChannelUtil); null when there is none, so the caller falls back to its other sources.
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static String getChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        return channel.isEmpty() ? null : channel;
    }
}
