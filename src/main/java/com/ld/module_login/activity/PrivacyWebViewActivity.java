/*
 * Forwarding activity that reads the "name" and "url" extras, opens them on the "/module_web/web"
 * route, and finishes without showing any view of its own.
 */
package com.ld.module_login.activity;

import app.util.AppHolder;

import android.content.Intent;
import android.os.Bundle;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public final class PrivacyWebViewActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String string = "";
        // A missing intent or extra becomes an empty string, so later checks deal only with
        // emptiness, not null.
        String name = intent != null ? intent.getStringExtra("name") : null;
        if (name == null) {
            name = "";
        }
        Intent intent2 = getIntent();
        String url = intent2 != null ? intent2.getStringExtra("url") : null;
        if (url == null) {
            url = string;
        }
        // With no URL nothing opens and the activity just closes. An empty name falls back to the
        // "Privacy Details" title.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(name)) {
                name = "Privacy Details";
            }
            // Navigates only while the app context is set.
            if (AppHolder.context != null) {
                ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", name)
                        .withString("skip_key_web_url", url).navigation();
            }
        }
        // The activity always finishes, whether or not navigation took place.
        finish();
    }
}
