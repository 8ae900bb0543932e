/*
 * Callback with a single int for play time.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface PlayTimeListener {
    void callback(int time);
}
