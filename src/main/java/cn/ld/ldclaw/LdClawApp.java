package cn.ld.ldclaw;

import app.bootstrap.AppInitializer;

import android.app.Application;

import com.bumptech.glide.d_2;

public final class LdClawApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static preferences field may already be set by earlier code, so it is created only
        // once.
        if (d_2.a == null) {
            d_2.a = getSharedPreferences("SpUtil", 0);
        }
        // Initialization waits until the privacy agreement flag is stored as true. Before that,
        // startup skips it.
        if (d_2.a.getBoolean("KEY_PRIVACY_AGREE", false)) {
            AppInitializer.INSTANCE.initOnce(this);
        }
    }
}
