package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the Aliyun phone-number-verification (one-key login) SDK, which no registry serves.
 * The carrier's part is played by {@link #carrierPhone}: when a phone is set, the environment
 * check passes (600024) and the login page hands back a token for it (600000); when none is set,
 * both fail (600008). Results go to the listener set last.
 */
public class PhoneNumberAuthHelper {
    /** The phone the carrier would vouch for; null when there is no usable SIM. */
    public static String carrierPhone;
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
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

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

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

    public void getLoginToken(Context context, int timeout) {
        answer("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"onekey-" + carrierPhone + "\"}");
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void answer(String success) {
        TokenResultListener l = listener;
        if (l == null) {
            return;
        }
        if (carrierPhone != null) {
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
