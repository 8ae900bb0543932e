/*
 * Callback handed VIP info as a raw string, the same type as quickVipInfo's data.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface UserVipInfoCallback {
    void callback(String info);
}
