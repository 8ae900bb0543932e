/*
 * Callback given a result code, its description and the Session it concerns.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface LoginListener {
    void callback(int code, String desc, com.ld.sdk.account.entry.info.Session session);
}
