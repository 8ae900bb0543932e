/*
 * Callback reporting a code, its description and a package code.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface ReceiveGiftCallback {
    void callback(int code, String desc, String packageCode);
}
