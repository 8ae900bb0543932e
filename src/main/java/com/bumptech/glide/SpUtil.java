/*
 * Holds two static values for the whole app. The SharedPreferences field is null until something
 * assigns it, and the ServerConfig is built once at class load from a fixed base URL.
 */
package com.bumptech.glide;

import android.content.SharedPreferences;

import app.config.ServerConfig;

/**
 * The app's preferences holder (file "SpUtil"), set on first use by LdClawApp or SplashActivity.
 */
public final class SpUtil {
    public static SharedPreferences preferences;
    /** The app API server, RetrofitProvider's base URL (a placeholder host; see ServerConfig). */
    public static ServerConfig serverConfig = new ServerConfig("https://api.app.example/");
}
