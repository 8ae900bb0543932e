package com.bumptech.glide;

import android.content.SharedPreferences;

/**
 * The app's preferences holder (file "SpUtil"), set on first use by LdClawApp or SplashActivity.
 */
public final class SpUtil {
    public static SharedPreferences preferences;
}
