/*
 * Three outcomes: success with an adult flag, a wait, or a failure text.
 */
package com.ld.sdk.account;

/** Result of the real-name check. */
public interface IdVerificationCallback {
    void success(boolean adult);

    void needWait();

    void fail(String desc);
}
