package com.mobile.auth.gatewayauth;

/** Stand-in for the Aliyun phone-number-verification SDK's pre-login listener. */
public interface PreLoginResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
