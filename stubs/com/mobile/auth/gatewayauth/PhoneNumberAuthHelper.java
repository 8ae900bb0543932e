package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the Aliyun phone-number-verification (one-key login) SDK, which no registry serves.
 * The carrier's part is played by {@link #carrierPhone}: when a phone is set, the environment
 * check passes (600024) and the login page opens; when none is set, both fail (600008). The user's
 * part on the open page is played by {@link #tapLogin()} (a token for the phone, 600000),
 * {@link #pressBack()} (700000) and {@link #tapSwitch()} (700001), and a tap on a view the app
 * registered on the page by {@link #tapView(int)}. Results go to the listener set last.
 */
public class PhoneNumberAuthHelper {
    /** The phone the carrier would vouch for; null when there is no usable SIM. */
    public static String carrierPhone;
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private boolean pageShown;
    /** The layouts and views (by id; a later one replaces it) the app registered on the auth page and its privacy page. */
    public final java.util.List<Object> authConfigs = new java.util.ArrayList<>();
    private final java.util.Map<String, AuthRegisterViewConfig> authViews = new java.util.LinkedHashMap<>();
    public final java.util.List<Object> privacyConfigs = new java.util.ArrayList<>();
    private final Reporter reporter = new Reporter();

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * The key is ignored here, whereas the Aliyun SDK needs it set before its token calls can
     * succeed.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The type argument and the device are ignored: success depends only on carrierPhone, whereas
     * the Aliyun SDK checks the real network and SIM.
     */
    public void checkEnvAvailable(int type) {
        answer("{\"code\":\"600024\",\"msg\":\"终端支持认证\"}");
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        if (carrierPhone != null) {
            preListener.onTokenSuccess("{\"code\":\"600000\"}");
        } else {
            preListener.onTokenFailed("{\"code\":\"600008\"}");
        }
    }

    /** Opens the auth page (or fails at once without a usable SIM). */
    public void getLoginToken(Context context, int timeout) {
        // No auth page is shown and the timeout is unused; only pageShown is set, whereas the
        // Aliyun SDK opens its own activity.
        if (carrierPhone == null) {
            answer(null);
            return;
        }
        pageShown = true;
    }

    /** The auth page is open (for the user's taps). */
    public static boolean isLoginPageShown() {
        return instance != null && instance.pageShown;
    }

    /** The user taps "log in with this number" on the open page. */
    public static void tapLogin() {
        instance.answer("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"onekey-" + carrierPhone + "\"}");
    }

    /** The user taps the view of this id among the ones the app registered on the open page. */
    public static void tapView(int viewId) {
        for (AuthRegisterViewConfig config : instance.authViews.values()) {
            android.view.View view = config.view.findViewById(viewId);
            if (instance.pageShown && view != null) {
                view.performClick();
                return;
            }
        }
        throw new IllegalStateException("no such view on an open auth page");
    }

    /** The user leaves the open page with back. */
    public static void pressBack() {
        instance.fail("{\"code\":\"700000\",\"msg\":\"用户取消操作\"}");
    }

    /** The user taps "other ways to log in" on the open page. */
    public static void tapSwitch() {
        instance.fail("{\"code\":\"700001\",\"msg\":\"用户切换其他登录方式\"}");
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public void quitPrivacyPage() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
        privacyConfigs.clear();
    }

    public void removePrivacyRegisterXmlConfig() {
        privacyConfigs.clear();
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        privacyConfigs.add(config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        authConfigs.add(config);
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        authViews.put(id, config);
    }

    private void fail(String result) {
        TokenResultListener l = listener;
        if (l != null && pageShown) {
            l.onTokenFailed(result);
        }
    }

    /**
     * Does nothing here; the Aliyun SDK hides the loading view on its auth page.
     */
    public void hideLoginLoading() {
    }

    private void answer(String success) {
        TokenResultListener l = listener;
        if (l == null) {
            return;
        }
        if (carrierPhone != null && success != null) {
            l.onTokenSuccess(success);
        } else {
            l.onTokenFailed("{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}");
        }
    }

    /** Stand-in for the SDK's log switch. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
