/*
 * Three outcomes: failure text, success with order id, pay type and parameters, or cancel.
 */
package com.ld.sdk.account;

/** Result of a payment through the charge SDK. */
public interface PayCallback {
    void payFail(String desc);

    void paySuccess(String orderId, String payType, String payParam);

    void payCancel();
}
