package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

/** Stand-in for the Aliyun phone-number-verification SDK's token result ({code, msg, token}). */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
