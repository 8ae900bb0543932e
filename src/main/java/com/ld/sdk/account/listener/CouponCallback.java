/*
 * Single-method callback handed a CouponResultInfo, the data type of myCoupon and notifyCoupon
 * replies.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface CouponCallback {
    void callback(com.ld.sdk.account.api.result.CouponResultInfo info);
}
