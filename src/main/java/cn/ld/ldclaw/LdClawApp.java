/*
 * Opens the SpUtil preferences store when it has none, and runs the one-time AppInitializer only
 * once the stored privacy-agreement flag is true.
 */
package cn.ld.ldclaw;

import app.bootstrap.AppInitializer;

import android.app.Application;

import com.bumptech.glide.SpUtil;

public final class LdClawApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // The store is opened in private mode only when SpUtil has none yet, so the flag read
        // below never hits a null store.
        if (SpUtil.preferences == null) {
            SpUtil.preferences = getSharedPreferences("SpUtil", 0);
        }
        // The flag defaults to false, so on a first launch no initialization runs here.
        if (SpUtil.preferences.getBoolean("KEY_PRIVACY_AGREE", false)) {
            AppInitializer.INSTANCE.initOnce(this);
        }
    }
}
