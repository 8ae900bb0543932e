/*
 * Callback taking the received-package list, the same element type that receivePackage returns.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface PackageCallback {
    void callback(java.util.List<com.ld.sdk.account.api.result.PackageResultInfo.DataBean.ReceivedlistBean> list);
}
