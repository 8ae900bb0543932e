package com.mobile.auth.gatewayauth;

/** Stand-in for the Aliyun phone-number-verification SDK's token listener (not served by a registry). */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
