/*
 * Gives each Robolectric test the SDK state of a new process. newProcess nulls the static
 * singleton fields by reflection and gives PreferenceStore the default MMKV opened for this test's
 * Application. pointARouterAt replaces ARouter's cached context. init runs CZLoginPayMgr.init
 * against AccountService and pumps the main looper through waitUntil until the answer is in, so
 * call newProcess first so that init finds no old objects.
 */
package com.ld.sdk.account;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.ld.sdk.account.entry.info.InitInfo;
import com.tencent.mmkv.MMKV;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import prefs.PreferenceStore;
import standin.AccountService;

/** Test plumbing: a fresh process's SDK singletons, ARouter pointed at the test's Application, SDK init against the stand-in, and waiting for replies. */
public final class SdkTestSupport {
    /**
     * init hands this same value to AccountService.setAppKey and to initInfo, so the SDK and
     * AccountService work with one key.
     */
    public static final String APP_KEY = "test-app-secret";

    private SdkTestSupport() {
    }

    /** Drops the SDK's (and the app session's) singletons, as a new process would have them. */
    public static void newProcess() throws Exception {
        // Each pair is a class name and one of its static fields. If a class or field is renamed,
        // Class.forName or getDeclaredField throws and setup fails, rather than keeping the
        // previous test's object.
        String[][] singletons = {
                {"com.ld.sdk.account.api.AccountMgr", "instance"}, {"com.ld.sdk.account.AccountApiImpl", "instance"},
                {"com.ld.sdk.account.CZLoginPayMgr", "instance"}, {"com.ld.sdk.common.http.NetApi", "instance"},
                {"com.ld.sdk.account.api.SdkApiClient", "instance"}, {"com.ld.sdk.account.db.UserDataBase", "instance"},
                {"com.ld.sdk.account.api.ImageUploader", "instance"}, {"account.UserSession", "instance"}};
        for (String[] s : singletons) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            // The receiver is null because every listed field is static.
            f.set(null, null);
        }
        Application app = ApplicationProvider.getApplicationContext();
        // MMKV is initialized for this test's Application before PreferenceStore's mmkv field is
        // replaced, so preference reads and writes go to that default instance.
        MMKV.initialize(app);
        PreferenceStore.getInstance().mmkv = MMKV.defaultMMKV();
    }

    /** ARouter is initialized once per JVM and keeps the first Application; each test has its own, which ARouter is pointed at. */
    public static void pointARouterAt(Application app) throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is static in _ARouter, so setting it on a null receiver affects every later
        // navigation in the JVM.
        context.set(null, app);
    }

    /** The InitInfo the app hands the SDK (ids given, as with isAutoInit). */
    public static InitInfo initInfo(String appSecret) {
        InitInfo info = new InitInfo();
        info.appSecret = appSecret;
        info.gameId = "6900";
        info.channel = "100";
        info.sunChannel = "200";
        info.isAutoInit = true;
        return info;
    }

    /** Inits the SDK with the stand-in's app key and waits until the init answer is in. */
    public static void init() {
        AccountService.setAppKey(APP_KEY);
        boolean[] ok = new boolean[1];
        // The result is written into a one-element array because the lambda may only capture
        // effectively final locals.
        CZLoginPayMgr.getInstance().init(ApplicationProvider.getApplicationContext(), initInfo(APP_KEY), (res, desc) -> ok[0] = res);
        // All three must hold: the callback reported success, AccountService saw sdk/initSdk, and
        // an init result is stored. A failed init leaves ok[0] false, so this ends in the 20 s
        // timeout and does not return normally.
        waitUntil(() -> ok[0] && AccountService.calls().contains("sdk/initSdk") && CZLoginPayMgr.getInstance().getInitResult() != null);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for up to 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time. Each pass runs every due main-looper task, then
        // sleeps 10 ms so that work on other threads can post its reply. An interrupt is turned
        // into a test failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
