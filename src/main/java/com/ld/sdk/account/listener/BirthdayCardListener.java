/*
 * Single-method callback receiving a UserBirthdayInfo, which carries no fields of its own.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface BirthdayCardListener {
    void callback(com.ld.sdk.account.entry.info.UserBirthdayInfo info);
}
