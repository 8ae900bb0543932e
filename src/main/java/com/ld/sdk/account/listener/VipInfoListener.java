/*
 * Callback receiving a VipInfo, the data type of getVipInfo replies.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface VipInfoListener {
    void callback(com.ld.sdk.account.entry.info.VipInfo info);
}
