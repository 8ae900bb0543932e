package com.ld.sdk.charge.listener;

/** Stand-in for the charge SDK's result listener: status 0 paid, 1 failed, 2/3 cancelled, -4 real name needed. */
public interface PayListener {
    void callback(int status, String orderID, String paytype, String payParam, String errorMsg);
}
